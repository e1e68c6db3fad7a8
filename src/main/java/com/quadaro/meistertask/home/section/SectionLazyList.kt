/*
 * Shows a scrollable list of sections in which the row whose id equals selectedSectionId gets a
 * check mark, and a tap hands that section back to the caller. SectionLazyList works out per row
 * whether it is selected and whether a divider follows it, then SectionListItem draws the title, a
 * 40dp circular icon and the optional divider. The caller owns the selection state, and this code
 * only compares ids.
 */
package com.quadaro.meistertask.home.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import color.toColor
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.shared.model.ui.icon.Icon
import sections.SectionItem
import theme.MeisterTheme

@Composable
public fun SectionLazyList(
    modifier: Modifier = Modifier,
    sections: List<SectionItem>,
    selectedSectionId: Long?,
    onSectionClick: (SectionItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Rows are keyed by section.id, so ids must be unique, because LazyColumn throws on
        // duplicate keys.
        itemsIndexed(items = sections, key = { _, section -> section.id }) { index, section ->
            val isSelected = section.id == selectedSectionId
            // With three sections lastIndex is 2, so rows 0 and 1 get dividers and the last one
            // does not; an empty list shows only the spacer.
            val showDivider = index != sections.lastIndex
            SectionListItem(
                modifier = Modifier
                    .clickable { onSectionClick(section) },
                item = section,
                isSelected = isSelected,
                showDivider = showDivider,
            )
        }
        // The String key cannot clash with the Long section keys.
        item(key = "Spacer") {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun SectionListItem(
    item: SectionItem,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    showDivider: Boolean = true,
) {
    Column {
        ListItem(
            modifier = modifier,
            trailingContent = if (isSelected) {
                {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                    )
                }
            } else {
                null
            },
            headlineContent = {
                Text(
                    text = item.title,
                    style = MeisterTheme.typography.labelLarge,
                )
            },
            leadingContent = {
                Icon(
                    icon = item.icon,
                    modifier = Modifier
                        .padding(vertical = MeisterTheme.spacing.xSmall)
                        .size(40.dp)
                        .clip(CircleShape),
                    defaultIconRes = DrawableIds.sectionIconPlaceholder,
                )
            },
        )
        // The divider is inset from the start edge by the large spacing.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = MeisterTheme.spacing.large),
                color = MeisterTheme.colors.border.neutral.subtle.toColor(),
            )
        }
    }
}

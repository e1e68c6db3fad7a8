/*
 * Draws one row of a page list from a NoteVisual: an expand chevron, a tinted icon, the title and
 * a trailing more-actions menu. It keeps no state of its own and reports each interaction upward:
 * a row tap passes page.token, a chevron tap passes page.id, and a menu choice passes the page
 * with its ToolbarAction. The chevron's state is read from page.isExpanded, so it changes only
 * when the caller supplies an updated page.
 */
package com.quadaro.notes.features.page.list.components

import actions.ToolbarAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quadaro.notes.features.note.list.components.MoreMenuItems
import com.quadaro.notes.ui.components.AnimatedChevron
import com.quadaro.notes.ui.components.ItemTitle
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.sharedUi.components.menu.MoreActionMenu
import com.quadaro.sharedUi.utils.Orientation
import resources.Strings
import app.note.visual.NoteVisual

@Composable
fun PageItem(
    page: NoteVisual,
    onPageClicked: (String) -> Unit,
    onToggleCollapse: (Long) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable is outermost, so the tap area covers the whole row, including the horizontal
    // padding below and any padding in the caller's modifier.
    val modifierFull = Modifier
        .clickable(
            enabled = true,
            role = null,
            onClick = {
                onPageClicked(page.token)
            }
        ).then(modifier)

    // The row has a fixed height from the theme spacing, so rows keep the same height whatever the
    // title length.
    Row(
        modifier = modifierFull
            .fillMaxWidth()
            .height(MeisterTheme.spacing.mediumLarge)
            .padding(horizontal = MeisterTheme.spacing.default)
            .testTag("PageItem"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chevron keeps its space but is invisible for pages without sub-pages
        AnimatedChevron(
            isExpanded = page.isExpanded, Color.Gray, { onToggleCollapse(page.id) }, Modifier
                .alpha(if (page.hasPages) 1f else 0f)
        )
        Icon(
            painter = painterResource(id = page.iconRes),
            contentDescription = page.name,
            modifier = Modifier
                .padding(
                    horizontal = MeisterTheme.spacing.default,
                    vertical = MeisterTheme.spacing.small
                ).size(MeisterTheme.spacing.medium),
            tint = page.iconColor
        )
        // Weight 1f gives the title all the width left over, which keeps the menu pinned at the
        // row's end.
        ItemTitle(page.name, Modifier.weight(1f))

        MoreActionMenu(
            stringResource(Strings.moreActions),
            moreIconOrientation = Orientation.Horizontal
        ) {
            // The menu passes its dismiss callback as it, and each chosen action is forwarded
            // together with this page.
            MoreMenuItems(
                onDismiss = it, onAction = { item ->
                    onItemMenuAction(page, item)
                }, isReadOnly = page.isPermissionEditable()
            )
        }
    }
}

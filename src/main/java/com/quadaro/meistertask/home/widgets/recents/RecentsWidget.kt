/*
 * Renders a home-screen card of recently used items: a theme-styled Card holding a section header
 * and then content chosen by the UI state. Content draws one clickable row per item, with dividers
 * between rows. Empty draws an illustration and two fixed text lines, and any other state leaves
 * only the header. Each row passes its item back through the click callback, shows a title, an
 * optional subtitle and a type label, and hands the leading image to RecentItemIcon.
 * RecentItemIcon picks a corner shape by type and falls back to a per-type placeholder drawable
 * when the item has no icon.
 */
package com.quadaro.meistertask.home.widgets.recents

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import color.toColor
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.widgets.recents.model.RecentItemVisual
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.model.ui.icon.VectorIcon
import card.CardStyle
import theme.MeisterTheme
import header.SectionHeader

@Composable
fun RecentsWidget(modifier: Modifier = Modifier, onRecentItemClick: (item: RecentItemVisual) -> Unit, uiState: RecentsUiState) {
    val tokens = MeisterTheme
    // The large spacing is used only as the card's top padding; start and end use medium spacing,
    // and no bottom padding is added.
    val cardPadding = tokens.spacing.large
    Card(
        modifier = modifier.padding(start = tokens.spacing.medium, top = cardPadding, end = tokens.spacing.medium),
        colors = tokens.components.cards.surface.colors(CardStyle.Default),
    ) {
        // The header is drawn in every state, so the card is never blank, with a minimum height of
        // 48dp.
        SectionHeader(
            stringResource(HomeStrings.recentsTitle),
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            null,
        )
        when (uiState) {
            is RecentsUiState.Content -> {
                // A divider follows every row except the last. For example, three items give
                // dividers after indices 0 and 1, so two in total. A Content state with an empty
                // list shows only the header.
                uiState.items.forEachIndexed { index, item ->
                    RecentItem(onRecentItemClick = onRecentItemClick, visual = item)
                    if (index != uiState.items.size - 1) {
                        // The start inset leaves the divider flush with the card's end edge but
                        // indented from its start.
                        Divider(modifier = Modifier.padding(start = MeisterTheme.spacing.medium))
                    }
                }
            }
            RecentsUiState.Empty -> {
                RecentsWidgetEmptyState()
            }
            else -> {}
        }
    }
}

@Composable
private fun RecentsWidgetEmptyState(modifier: Modifier = Modifier) {
    val tokens = MeisterTheme
    Column(
        modifier = modifier.fillMaxWidth().padding(tokens.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(id = DrawableIds.recentsEmptyIllustration),
            contentDescription = null,
            modifier = Modifier.padding(vertical = tokens.spacing.medium),
        )

        Text(
            text = "Nothing here yet",
            style = tokens.typography.title,
            color = tokens.colors.text.primary.toColor(),
            fontWeight = FontWeight.Medium,
        )

        // The embedded line break forces a two-line layout, and center alignment keeps both lines
        // centered under the title. Start, end and bottom padding are double the medium spacing.
        Text(
            text = "You haven't worked on anything \n recently",
            style = tokens.typography.bodySmall,
            color = tokens.colors.text.secondary.toColor(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(
                start = tokens.spacing.medium * 2,
                bottom = tokens.spacing.medium * 2,
                top = tokens.spacing.extraSmall,
                end = tokens.spacing.medium * 2,
            ),
        )
    }
}

@Composable
private fun RecentItem(onRecentItemClick: (item: RecentItemVisual) -> Unit, visual: RecentItemVisual) {
    val title = visual.title
    val subTitle = visual.subTitle
    // Tasks carry no type label
    val type = when (visual.type) {
        RecentItemVisual.Type.NOTE -> stringResource(HomeStrings.noteLabel)
        RecentItemVisual.Type.PROJECT -> stringResource(HomeStrings.projectLabel)
        RecentItemVisual.Type.TASK -> null
    }
    val icon = visual.icon
    val tokens = MeisterTheme
    // clickable comes before padding, so the whole padded row is the touch target. The vertical
    // padding is small plus extraSmall spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRecentItemClick(visual) }
            .padding(
                horizontal = tokens.spacing.medium,
                vertical = tokens.spacing.small + tokens.spacing.extraSmall,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RecentItemIcon(icon, visual.type)
        Spacer(modifier = Modifier.width(tokens.spacing.small))
        // weight(1f) gives the text column all width left after the icon and the label, which
        // pushes the type label to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is kept to one line and ellipsized, while the subtitle below has no line
            // limit and may wrap.
            Text(
                text = title,
                style = tokens.typography.body,
                color = tokens.colors.text.primary.toColor(),
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null subtitle draws no second line, so its top padding is not added either.
            subTitle?.let {
                Text(
                    text = subTitle,
                    modifier = Modifier.padding(top = tokens.spacing.extraSmall),
                    style = tokens.typography.caption,
                    color = tokens.colors.text.secondary.toColor(),
                    textAlign = TextAlign.Start,
                )
            }
        }
        // Only notes and projects reach this branch; for tasks the type is null and the label is
        // skipped.
        type?.let {
            Text(
                text = type,
                style = tokens.typography.caption,
                color = tokens.colors.text.secondary.toColor(),
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
private fun RecentItemIcon(icon: Icon?, type: RecentItemVisual.Type) {
    val tokens = MeisterTheme
    // Notes use the large corner radius; tasks and projects use medium plus extraSmall.
    val iconShape = when (type) {
        RecentItemVisual.Type.NOTE -> RoundedCornerShape(tokens.cornerRadius.large)
        else -> RoundedCornerShape(tokens.cornerRadius.medium + tokens.cornerRadius.extraSmall)
    }

    // Padding is applied before size, so the image itself is 32dp with small spacing outside it.
    // The clip then rounds only that 32dp area.
    val iconModifier = Modifier
        .padding(tokens.spacing.small)
        .size(32.dp)
        .clip(iconShape)

    if (icon == null) {
        when (type) {
            // Among the placeholders, only the task one gets a 1dp subtle border, drawn along the
            // same shape as the clip.
            RecentItemVisual.Type.TASK -> Image(
                painterResource(id = DrawableIds.taskPlaceholder),
                contentDescription = null,
                modifier = iconModifier.then(Modifier.border(1.dp, tokens.colors.border.neutral.subtle, iconShape)),
            )
            RecentItemVisual.Type.PROJECT -> Image(
                painterResource(id = DrawableIds.projectPlaceholder),
                contentDescription = null,
                modifier = iconModifier,
            )
            RecentItemVisual.Type.NOTE -> Image(
                painterResource(id = DrawableIds.notePlaceholder),
                contentDescription = null,
                modifier = iconModifier,
            )
        }
    } else {
        // Only VectorIcon instances get the bordered outline; any other icon kind is drawn with
        // the plain shaped modifier.
        val vectorModifier = if (icon is VectorIcon) {
            Modifier.border(1.dp, tokens.colors.border.neutral.subtle, iconShape)
        } else Modifier
        Icon(icon = icon, modifier = iconModifier.then(vectorModifier))
    }
}

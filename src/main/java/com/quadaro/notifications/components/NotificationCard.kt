/*
 * Renders a notification row with a round icon beside a card. Unread cards can be swiped to
 * uncover a "mark as read" backdrop, whose icon and label slide into place and fade in as the
 * swipe advances. NotificationCard builds the swipe state and the header and body content, then
 * passes them to NotificationCardBase. NotificationCardBase places the icon and puts the card
 * inside SwipeToDismissBox when it has a state, or shows a plain CardWrapper when it does not.
 * CardWrapper picks the clickable or non-clickable Card, and cardColor picks the container color
 * from the read state.
 */
package com.quadaro.notifications.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import theme.MeisterTheme
import tokens.toColor
import resources.R

/**
 * Shared card wrapper for notification layouts, applying consistent padding and styling.
 */
@Composable
private fun CardWrapper(
    onClick: (() -> Unit)? = null,
    colors: CardColors,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padded Column is built once and handed to whichever Card branch runs, so both branches
    // get the same inner spacing inside the card's own ColumnScope.
    val renderedContent: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(MeisterTheme.spacing.medium),
        ) {
            content()
        }
    }

    // Material3 Card has separate clickable and non-clickable overloads, so a null handler selects
    // the non-clickable overload instead of passing a no-op.
    when (onClick) {
        null -> {
            // The 8dp start padding leaves a gap after the round icon; the swipe backdrop in
            // NotificationCard uses the same 8dp and corner shape so it lines up under the card.
            Card(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(MeisterTheme.shapes.cardCornerRadius),
                colors = colors,
                content = renderedContent,
            )
        }
        else -> {
            Card(
                onClick = onClick,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(MeisterTheme.shapes.cardCornerRadius),
                colors = colors,
                content = renderedContent,
            )
        }
    }
}

/**
 * Builds a notification card whose swipe is enabled only while isUnread, and reports a finished
 * swipe through onMarkAsRead with its state. The content is a header row (icon, one-line title,
 * timestamp, unread dot), then the action text, an optional notifier name and optional extra
 * content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationCard(
    isUnread: Boolean,
    headerIcon: Int,
    headerTitle: String,
    notificationActionName: String,
    relativeTimestamp: String,
    notifierName: String?,
    iconBackgroundColor: Color,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    additionalContent: (@Composable () -> Unit)? = null,
    onMarkAsRead: (swipeableState: SwipeToDismissState) -> Unit = {},
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Keyed on isUnread, so the state is rebuilt when the read state flips, which resets any swipe
    // position and updates the enabled flag. Density and the decay spec are captured when it is
    // created.
    val swipeToDismissState = remember(isUnread) {
        SwipeToDismissState(
            density,
            decayAnimationSpec,
            anchors = SwipeToDismissAnchor.partialAnchors(),
            enabled = isUnread,
        )
    }
    val animationSpec = remember { FastOutSlowInEasing }

    // The raw swipe progress is reshaped by the easing curve before it drives the reveal, so the
    // motion moves quickly at first and settles slowly near the end.
    val progress = animationSpec.transform(swipeToDismissState.progress)

    // Keyed on progress, so the value is recomputed on every change. For example, progress 0 gives
    // -40dp (40dp above the icon's resting spot), 0.5 gives -20dp and 1 gives 0.
    val iconOffsetY by remember(progress) {
        mutableStateOf((-40).dp * (1 - progress))
    }
    // Mirrors the icon offset: the label starts 40dp below its place and rises to 0 as progress
    // reaches 1, so the two converge from opposite sides.
    val textOffsetY by remember(progress) {
        mutableStateOf(40.dp * (1 - progress))
    }

    val color: CardColors = cardColor(isUnread)
    NotificationCardBase(
        modifier = modifier.pointerInput(swipeToDismissState) {
            awaitPointerEventScope {
                // Tell the swipe state whether a pointer is still held down on the card
                while (true) {
                    // The Initial pass lets this loop see each event before the card and swipe box
                    // below it handle it, and nothing here consumes the event.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // With two fingers down, lifting one still leaves a change that is not up, so
                    // pressed stays true until the last pointer is released.
                    swipeToDismissState.updatePressedState(!event.changes.all { it.changedToUp() })
                }
            }
        },
        colors = color,
        iconBackgroundColor = iconBackgroundColor,
        icon = icon,
        swipeBackgroundContent = {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        MeisterTheme.colors.background.action.primary.toColor(),
                        RoundedCornerShape(MeisterTheme.shapes.cardCornerRadius),
                    ),
            ) {
                // The backdrop's icon and label are centered vertically within a strip 40% of the
                // backdrop's width.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.4F)
                        .fillMaxHeight(),
                ) {
                    // Alpha follows progress, so the icon is invisible at 0 and opaque at 1. The
                    // offset lambda converts dp to pixels at placement time using the current
                    // density.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mark_as_read),
                        contentDescription = null,
                        modifier = Modifier
                            .offset { IntOffset(x = 0, y = iconOffsetY.roundToPx()) }
                            .alpha(progress),
                        tint = Color.White,
                    )
                    Text(
                        textAlign = TextAlign.Center,
                        text = stringResource(id = R.string.mark_as_read),
                        color = Color.White,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .offset { IntOffset(x = 0, y = textOffsetY.roundToPx()) }
                            .alpha(progress),
                    )
                }
            }
        },
        swipeToDismissState = swipeToDismissState,
        onItemDismiss = { onMarkAsRead(swipeToDismissState) },
        onClick = onClick,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = headerIcon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MeisterTheme.colors.text.secondary.toColor(),
                )

                // weight(1f) gives the title all the width left after the icon, timestamp and dot,
                // so a long title is cut to one ellipsized line while the timestamp stays whole.
                Text(
                    text = headerTitle,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = MeisterTheme.spacing.extraSmall),
                    color = MeisterTheme.colors.text.secondary.toColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeisterTheme.typography.caption,
                )
                Text(
                    text = relativeTimestamp,
                    modifier = Modifier.padding(start = MeisterTheme.spacing.extraSmall),
                    color = MeisterTheme.colors.text.secondary.toColor(),
                    style = MeisterTheme.typography.caption,
                )
                // The 8dp dot appears only for unread items, matching the unread container color
                // chosen by cardColor.
                if (isUnread) {
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(8.dp)
                            .background(MeisterTheme.colors.accent.indicator.dot.toColor(), CircleShape),
                    )
                }
            }
            Text(
                text = notificationActionName,
                modifier = Modifier.padding(top = MeisterTheme.spacing.small),
                color = MeisterTheme.colors.text.primary.toColor(),
                style = MeisterTheme.typography.body,
            )

            if (!notifierName.isNullOrBlank()) {
                // notifierName is smart-cast to non-null here through the isNullOrBlank contract;
                // null or blank names add no line.
                Text(
                    text = notifierName,
                    modifier = Modifier.padding(top = MeisterTheme.spacing.extraSmall),
                    color = MeisterTheme.colors.text.primary.toColor(),
                    style = MeisterTheme.typography.caption,
                )
            }

            additionalContent?.invoke()
        }
    )
}

/**
 * Shared base layout for notification cards: an icon next to a card that can be swiped to dismiss.
 */
@Composable
fun NotificationCardBase(
    modifier: Modifier = Modifier,
    colors: CardColors,
    iconBackgroundColor: Color,
    icon: @Composable () -> Unit,
    swipeBackgroundContent: @Composable BoxScope.() -> Unit = {},
    swipeToDismissState: SwipeToDismissState?,
    onItemDismiss: () -> Unit = {},
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier, including NotificationCard's pointer listener, wraps the whole row,
    // so touches on the icon are observed as well as touches on the card.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The 12dp top padding moves the 32dp icon circle down from the row's top edge instead of
        // centering it on the card.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(32.dp)
                .background(iconBackgroundColor, CircleShape),
        ) {
            icon()
        }
        // With a state, the card becomes the swipeable foreground, swipeBackgroundContent is what
        // the swipe uncovers, and onItemDismiss is forwarded to the box.
        if (swipeToDismissState != null) {
            SwipeToDismissBox(
                state = swipeToDismissState,
                onItemDismiss = onItemDismiss,
                backgroundContent = swipeBackgroundContent,
                dismissContent = { CardWrapper(onClick, colors, content) },
            )
        } else {
            // This path passes no onClick, so CardWrapper takes its non-clickable branch, and
            // swipeBackgroundContent and onItemDismiss go unused.
            CardWrapper(colors = colors, content = content)
        }
    }
}

/**
 * Returns the card colors based on read/unread state.
 */
@Composable
private fun cardColor(isUnread: Boolean): CardColors {
    // Only the container color depends on the read state; every other color slot keeps its
    // CardDefaults value.
    val cardColors = if (isUnread) {
        CardDefaults.cardColors(
            containerColor =
            MeisterTheme.colors.background
                .card
                .unread
                .toColor(),
        )
    } else {
        CardDefaults.cardColors(
            containerColor =
            MeisterTheme.colors.background
                .card
                .read
                .toColor(),
        )
    }
    return cardColors
}

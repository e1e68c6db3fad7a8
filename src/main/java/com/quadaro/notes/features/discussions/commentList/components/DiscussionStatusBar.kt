/*
 * Renders a one-row status bar for the current discussion, with a green background when it is
 * resolved and yellow otherwise. The row shows a resolve button only while the discussion is open,
 * then a position counter, then previous and next arrows. The bar holds no state of its own: the
 * index, count and flags come from the caller, and every press is passed back through the
 * callbacks.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing
import resources.Strings

/**
 * The caller must keep currentDiscussionIndex zero-based and within discussionsCount, because the
 * enabled state of both arrows is derived from these two values.
 */
@Composable
internal fun DiscussionStatusBar(
    isResolved: Boolean,
    isViewOnly: Boolean,
    discussionsCount: Int,
    currentDiscussionIndex: Int,
    onResolved: () -> Unit,
    onMoveDiscussion: (DiscussionsViewModel.Intent.MoveDiscussion.Direction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalMeisterColors.current
    val spacing = LocalSpacing.current
    // 1-based position of the current discussion
    val displayNumber = currentDiscussionIndex + 1
    // Next is disabled on the last discussion. For example, index 4 of 5 gives displayNumber 5,
    // and 5 < 5 is false. With a count of 0, displayNumber is 1, so Next also stays disabled.
    val isNextEnabled = displayNumber < discussionsCount
    // Previous is disabled only when index 0 is shown; every later index enables it.
    val isPreviousEnabled = displayNumber != 1
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isResolved) colors.lightGreen else colors.lightYellow)
            .padding(horizontal = spacing.large, vertical = spacing.small)
            .testTag("discussionsStatusBar"),
    ) {
        // The resolve action is only offered while the discussion is still open
        if (!isResolved) {
            // In view-only mode the resolve button is still shown but cannot be pressed.
            IconButton(
                onClick = onResolved,
                enabled = !isViewOnly,
                content = ComposableSingletonsDiscussionStatusBar.resolveIcon,
            )
        }
        // The weighted spacer takes up the free width, which pushes the counter and arrows to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        // The counter receives the 1-based position and then the total. For example, index 1 with
        // 3 discussions passes 2 and 3.
        val statusText = stringResource(Strings.discussion_status_bar_counter, displayNumber, discussionsCount)
        Text(
            statusText,
            Modifier.align(Alignment.CenterVertically),
            style = LocalTypography.current.bodyRegular,
        )
        Spacer(Modifier.width(spacing.small))
        // Both arrow buttons share this size, which leaves a little room around their 32.dp icons.
        val iconHeight = 36.dp
        IconButton(
            onClick = { onMoveDiscussion(DiscussionsViewModel.Intent.MoveDiscussion.Direction.Previous) },
            modifier = Modifier.align(Alignment.CenterVertically).size(iconHeight),
            enabled = isPreviousEnabled,
            content = ComposableSingletonsDiscussionStatusBar.previousIcon,
        )
        // Sends Direction.Next to the caller, which performs the move; this composable does not
        // change the index itself.
        IconButton(
            onClick = { onMoveDiscussion(DiscussionsViewModel.Intent.MoveDiscussion.Direction.Next) },
            modifier = Modifier.align(Alignment.CenterVertically).size(iconHeight),
            enabled = isNextEnabled,
            content = ComposableSingletonsDiscussionStatusBar.nextIcon,
        )
    }
}

/*
 * Renders one discussion as a clickable card that summarizes its first comment: the author's
 * avatar, name and timestamp, up to three lines of the comment text, and a footer with a status
 * icon and a reply-count label. The first element of discussion.comments is treated as the
 * author's comment and the rest as replies, so the list order decides who appears as the author. A
 * click reports only the discussion token, and onClick decides what happens next.
 */
package com.quadaro.notes.features.discussions.discussionList.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quadaro.notes.ui.components.ItemTitle
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing

import resources.Drawables
import resources.R
import resources.Strings

import comment.visual.DiscussionVisual

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DiscussionItem(
    discussion: DiscussionVisual,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    // Spacing, typography and colors come from composition locals, so the card follows whichever
    // theme wraps it.
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current
    val colors = LocalMeisterColors.current
    // Reply count does not include the first comment
    val replyCount = discussion.comments.size - 1

    // With no comments the function returns before emitting the Card, so an empty discussion
    // renders nothing. This also keeps the -1 that replyCount would hold from reaching the label
    // below.
    val authorComment = discussion.comments.firstOrNull() ?: return

    // The whole card is the click target. It passes back discussion.token rather than the
    // DiscussionVisual, so callers identify the discussion by that string.
    Card(
        onClick = { onClick(discussion.token) },
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colors.surface),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = spacing.medium),
            verticalArrangement = Arrangement.spacedBy(spacing.smallMedium),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.medium, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar is loaded from avatarUrl at 32dp and clipped to the theme's full
                // shape. The same placeholder drawable shows while the image loads and when the
                // load fails, so the avatar slot is never left empty.
                GlideImage(
                    model = authorComment.author.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(LocalShapes.current.full),
                    loading = placeholder(Drawables.avatarPlaceholder),
                    failure = placeholder(Drawables.avatarPlaceholder),
                    transition = CrossFade,
                )
                // The author name sits above the timestamp with a fixed 2dp gap, and the pair is
                // centered vertically against the avatar.
                Column {
                    ItemTitle(
                        text = authorComment.author.fullName,
                        textColor = colors.onSurface,
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // formattedUpdatedAt is rendered verbatim; any date formatting has to happen before it
                    // reaches this composable.
                    Text(
                        text = authorComment.formattedUpdatedAt,
                        style = typography.bodySmall,
                        color = colors.grey500,
                    )
                }
            }

            // Long comment text is cut to three lines with an ellipsis, which keeps the card
            // height bounded however long the comment is.
            Text(
                text = authorComment.text,
                style = typography.bodyMedium,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon shows resolution state: checkCircle for resolved discussions and bubble
                // otherwise. Both cases use the same content description.
                Image(
                    painter = painterResource(
                        if (discussion.isResolved) {
                            Drawables.checkCircle
                        } else {
                            Drawables.bubble
                        },
                    ),
                    contentDescription = stringResource(Strings.content_description_discussions_icon),
                )

                // With one comment, replyCount is 0 and the start_discussion string is shown. With
                // four comments, replyCount is 3, which is passed both as the plural quantity and
                // as the format argument, so the resource picks its form and fills in 3. Resolved
                // discussions draw the label in onSurface and open ones in primary.
                Text(
                    text = if (replyCount == 0) {
                        stringResource(Strings.start_discussion)
                    } else {
                        pluralStringResource(
                            R.plurals.discussions_comment_count,
                            replyCount,
                            replyCount,
                        )
                    },
                    style = typography.bodyMedium,
                    color = if (discussion.isResolved) colors.onSurface else colors.primary,
                )
            }
        }
    }
}

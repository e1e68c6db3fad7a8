/*
 * Lays out one comment as a round avatar beside a column holding the author's name, the comment
 * text and its formatted update time, all read from a CommentVisual. Spacing, typography and
 * colors come from composition locals, so the item follows whichever theme providers wrap it.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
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
import comment.visual.CommentVisual
import resources.Drawables
import resources.Strings

/**
 * Composable for showing a comment item.
 *
 * @param comment The comment item to show.
 * @param modifier The modifier for the comment item.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommentItem(
    comment: CommentVisual,
    modifier: Modifier = Modifier,
) {
    // These theme values are read once at the top of the composable and reused by the nested
    // layout below.
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current
    val colors = LocalMeisterColors.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.default, vertical = spacing.default),
        verticalArrangement = Arrangement.spacedBy(spacing.smallMedium),
    ) {
        // Avatar and text sit side by side, separated by the default spacing and packed to the
        // start of the row.
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.default, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Loading and failure both show the same placeholder drawable, so a broken avatar URL
            // never leaves an empty slot. Align.Top keeps the 32.dp circle beside the author name
            // when the comment text wraps to several lines.
            GlideImage(
                // A bundled drawable replaces the author's avatar URL when the default avatar is used.
                model = if (comment.author.avatarUrl.isBlank()) Drawables.defaultAvatar else comment.author.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(LocalShapes.current.full)
                    .align(Alignment.Top),
                loading = placeholder(Drawables.avatarPlaceholder),
                failure = placeholder(Drawables.avatarPlaceholder),
                transition = CrossFade,
            )

            Column {
                ItemTitle(
                    text = comment.author.fullName,
                    textColor = colors.onSurface,
                )

                // This fixed 2.dp gap is not taken from the spacing scale, unlike the gap below
                // the comment text.
                Spacer(modifier = Modifier.height(2.dp))

                // For an edited comment whose text is "Done", this shows "Done", then a space,
                // then the localized edited label. An unedited comment shows its text unchanged.
                Text(
                    text = if (comment.isEdited) comment.text + " " + stringResource(Strings.edited) else comment.text,
                    color = colors.grey500,
                    style = typography.bodySmall,
                )

                Spacer(modifier = Modifier.height(spacing.small))

                // No color is passed here, so the timestamp takes its color from the bodyMedium
                // style or the surrounding content color, unlike the grey500 comment text above.
                Text(
                    text = comment.formattedUpdatedAt,
                    style = typography.bodyMedium,
                )
            }
        }
    }
}

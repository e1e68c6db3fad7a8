/*
 * Draws the placeholder content for an empty notifications list as one centered column, choosing
 * between two layouts from a single boolean. Every color, text style, spacing and corner value
 * comes from the theme tokens read once at the top. The all-read layout adds an outlined button
 * that hands clicks to the caller's callback. The other layout shows only an icon, a title and a
 * subtitle, with no interaction. Strings and drawables come from resources, so the text follows
 * the device locale.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quadaro.notifications.R
import com.quadaro.shared.theme.MeisterTheme
import com.quadaro.shared.theme.toColor

/**
 * Empty state for the notifications list. When [isUnread] is true, the all-read variant
 * is shown together with a button that calls [onShowAll].
 */
@Composable
fun NotificationsEmptyStateView(
    isUnread: Boolean,
    modifier: Modifier = Modifier,
    onShowAll: (() -> Unit)? = null
) {
    // Taking the tokens once keeps both branches on the same theme values.
    val tokens = MeisterTheme.tokens
    // Center arrangement only has a visible effect when the caller's modifier gives the column
    // more room than its children need.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This flag picks the icon, the title text and whether the button exists, so the two
        // branches share no child composables.
        if (isUnread) {
            Icon(
                painter = painterResource(R.drawable.notifications_all_read),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = tokens.colors.textPrimary
            )
            // M3 title styling via theme tokens
            val titleUnread = stringResource(R.string.notifications_empty_unread_title)
            // Only this title sets TextAlign.Center, so a long unread title wraps as centered
            // lines.
            Text(
                text = titleUnread,
                color = tokens.colors.textPrimary,
                style = tokens.typography.title,
                modifier = Modifier.padding(top = tokens.spacing.medium),
                textAlign = TextAlign.Center
            )
            // Outlined button that switches to the full list
            OutlinedButton(
                onClick = { onShowAll?.invoke() },
                shape = RoundedCornerShape(tokens.shapes.medium),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = tokens.colors.actionPrimary.toColor()
                ),
                border = BorderStroke(1.dp, tokens.colors.borderPrimary),
                modifier = Modifier.padding(top = tokens.spacing.medium),
                contentPadding = PaddingValues(horizontal = tokens.spacing.medium, vertical = 0.dp)
            ) {
                // The button is shown even when onShowAll is null, and a click then does nothing
                // because of the safe call.
                val labelShowAll = stringResource(R.string.notifications_show_all_cta)
                // The button's contentPadding adds horizontal medium spacing, and this text adds
                // the same again, so each side gets twice the medium token; for a medium of 16dp,
                // the label sits 32dp from each edge.
                Text(
                    text = labelShowAll,
                    style = tokens.typography.button,
                    modifier = Modifier.padding(horizontal = tokens.spacing.medium, vertical = tokens.spacing.small)
                )
            }
        } else {
            // A null contentDescription leaves the icon without an accessibility label, so only
            // the text below is read out.
            Icon(
                painter = painterResource(R.drawable.notifications_empty),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = tokens.colors.textPrimary
            )
            val titleEmpty = stringResource(R.string.notifications_empty_title)
            Text(
                text = titleEmpty,
                color = tokens.colors.textPrimary,
                style = tokens.typography.title,
                modifier = Modifier.padding(top = tokens.spacing.medium)
            )
            val subtitleEmpty = stringResource(R.string.notifications_empty_subtitle)
            // The subtitle uses the small spacing rather than medium, so it sits closer to the
            // title than the title does to the icon.
            Text(
                text = subtitleEmpty,
                color = tokens.colors.textPrimary,
                style = tokens.typography.body,
                modifier = Modifier.padding(top = tokens.spacing.small)
            )
        }
    }
}

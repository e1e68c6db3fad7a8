/*
 * Shows the shared error screen with the offline title, message and image, and passes the caller's
 * action through unchanged.
 */
package com.quadaro.notes.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quadaro.sharedUi.theme.LocalMeisterColors
import resources.R

@Composable
public fun OfflineScreen(isLightAppearance: Boolean, modifier: Modifier = Modifier, onAction: () -> Unit) {
    val colors = LocalMeisterColors.current

    // A light appearance uses the secondary text color, and any other appearance uses the primary
    // one.
    ErrorScreen(
        modifier = modifier,
        titleRes = R.string.offline_title,
        messageRes = R.string.offline_message,
        imageRes = R.drawable.ic_offline,
        textColor = if (isLightAppearance) {
            colors.textSecondary
        } else {
            colors.textPrimary
        },
        onAction = onAction
    )
}

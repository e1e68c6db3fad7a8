/*
 * Draws a full-width strip of centered, bold text showing the offline title string. Its colors
 * come from the theme unless the caller passes its own.
 */
package com.quadaro.notes.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing
import resources.R

/**
 * Both default colors are read from LocalMeisterColors where the banner is called, so they follow
 * whichever theme is provided above it.
 */
@Composable
public fun OfflineBanner(
    modifier: Modifier = Modifier,
    textColor: Color = LocalMeisterColors.current.textPrimary,
    background: Color = LocalMeisterColors.current.surfaceInverse
) {
    val spacing = LocalSpacing.current
    // The caller's modifier is applied first, and the background goes on before the padding, so
    // the padding sits inside the colored strip rather than around it.
    Text(
        text = stringResource(R.string.offline_title),
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .padding(spacing.small),
        color = textColor,
        style = LocalTypography.current.bodySmall,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold
    )
}

/*
 * Draws a full-width rounded banner with a title, an optional message below it and a close button
 * pinned to the top-right corner. Colours default to the theme's primary text and grey values.
 * Spacing, shape and text styles come from composition locals, so the banner follows the
 * surrounding theme.
 */
package com.quadaro.sharedUi.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.theme.Shapes
import com.quadaro.sharedUi.theme.Typography
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.unit.Spacing

@Composable
fun ClosableBanner(
    title: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    textColor: Color = LocalMeisterColors.current.textPrimary,
    background: Color = LocalMeisterColors.current.grey700,
    onClose: () -> Unit,
) {
    val spacing: Spacing = LocalSpacing.current
    val shapes: Shapes = LocalShapes.current
    val typography: Typography = LocalTypography.current

    // The Box lets the close button overlap the text column, and clip comes before background so
    // the fill takes the large rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = shapes.large)
            .background(color = background)
            .testTag("InfoClosableBanner"),
    ) {
        Column(
            modifier = Modifier
                .padding(spacing.default),
        ) {
            // End padding keeps the title clear of the close button, which shares the same
            // top-right area; the message has no such padding.
            Text(
                text = title,
                modifier = Modifier.padding(end = spacing.default),
                color = textColor,
                style = typography.bodyMedium,
            )

            // When message is null only the title is shown, with no spacer beneath it.
            if (message != null) {
                Spacer(modifier = Modifier.size(spacing.extraSmall))
                Text(
                    text = message,
                    color = textColor,
                    style = typography.bodyRegular,
                )
            }
        }

        // The banner holds no state, so the button only calls onClose and the caller must hide the
        // banner itself.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = textColor,
            )
        }
    }
}

/*
 * Renders a rounded, centered card that promotes an upgrade. It stacks an icon, a bold title, a
 * centered message and one action button from top to bottom. Spacing, shapes and typography come
 * from the composition locals at the call site. The three colors default to the current Meister
 * palette, and the caller can override each of them. The only interaction is the button, which
 * passes its click straight to onButtonClick.
 */
package com.quadaro.notes.ui.components.nagger

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing

@Composable
fun UpgradeNagger(
    title: String,
    message: String,
    iconRes: Int,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = LocalMeisterColors.current.textPrimary,
    bgColor: Color = LocalMeisterColors.current.surfaceVariant,
    buttonColor: Color = LocalMeisterColors.current.primary,
) {
    val typography = LocalTypography.current
    val spacing = LocalSpacing.current
    val shapes = LocalShapes.current

    // Modifier order matters here: clipping before background keeps the fill inside the medium
    // rounded shape, and padding after background insets the content while the color still reaches
    // the edges.
    Column(
        modifier =
            modifier
                .clip(shapes.medium)
                .background(bgColor)
                .padding(horizontal = spacing.default, vertical = spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title doubles as the icon's content description, so accessibility services announce
        // the title for the icon.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = title,
            tint = textColor
        )
        Spacer(Modifier.height(spacing.default))
        Text(
            text = title,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = typography.headlineMedium
        )
        Spacer(Modifier.height(spacing.extraSmall))
        Text(
            text = message,
            color = textColor,
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
        Spacer(Modifier.height(spacing.default))
        // Only the container color is overridden, so the label's text color stays at the
        // ButtonDefaults default.
        Button(
            onClick = onButtonClick,
            shape = shapes.extraSmall,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = buttonColor,
                )
        ) {
            Text(text = buttonText)
        }
    }
}

package com.quadaro.notes.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.quadaro.notes.ui.theme.MeisterTheme

/**
 * Component used for rendering a item title.
 *
 * @param text Title to be rendered.
 * @param modifier [Modifier].
 * @param textColor The color to apply to the text.
 * @param style Style to be applied to the text. Default = [MeisterTheme.typography.bodyLarge].
 */
@Composable
fun ItemTitle(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MeisterTheme.colors.textPrimary,
    style: TextStyle = MeisterTheme.typography.bodyLarge,
) {
    // Titles always stay on one line. Text wider than the space ends in an ellipsis instead of
    // wrapping, so a long title never makes this component taller.
    Text(
        modifier = modifier,
        text = text,
        color = textColor,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

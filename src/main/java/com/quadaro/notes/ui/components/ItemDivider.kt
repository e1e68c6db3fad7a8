/*
 * Draws a themed horizontal divider that takes its thickness as a plain number of dp.
 */
package com.quadaro.notes.ui.components

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quadaro.notes.ui.theme.MeisterTheme

/**
 * Thickness 1f becomes 1.dp when passed on; the color defaults to the theme's outline variant.
 */
@Composable
fun ItemDivider(
    modifier: Modifier = Modifier,
    color: Color = MeisterTheme.colors.outlineVariant,
    thickness: Float = 1f,
) {
    Divider(
        modifier = modifier,
        thickness = thickness.dp,
        color = color,
    )
}

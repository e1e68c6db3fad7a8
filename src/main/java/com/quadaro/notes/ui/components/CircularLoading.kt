/*
 * Draws an indeterminate 32dp spinner centered in a box sized by the caller's modifier, tinted
 * with the theme's primary color unless a color is passed.
 */
package com.quadaro.notes.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.quadaro.notes.ui.theme.MeisterTheme

@Composable
fun CircularLoading(
    modifier: Modifier = Modifier,
    color: Color = MeisterTheme.colors.primary,
) {
    // The test tag lets UI tests find the spinner, and centering only shows when the modifier
    // makes the box larger than 32dp.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .testTag(tag = "CircularLoading"),
                color = color,
            )
        },
    )
}

/*
 * Wraps composable content in MaterialTheme with the app's color scheme and typography, so
 * everything inside reads them through MaterialTheme.
 */
package com.quadaro.meistertask.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import typography.appTypography

@Composable
fun TaskTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = createColorScheme(),
        typography = appTypography(),
        content = content
    )
}

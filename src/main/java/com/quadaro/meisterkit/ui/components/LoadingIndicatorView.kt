package com.quadaro.meisterkit.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The spinner shown while a screen's content loads.
 */
@Composable
fun LoadingIndicatorView(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier)
}

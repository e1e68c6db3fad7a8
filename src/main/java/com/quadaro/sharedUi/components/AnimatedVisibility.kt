package com.quadaro.sharedUi.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Animates [content] in while [value] is not null and out when it turns null. The last non-null
 * value stays on screen while the exit animation runs.
 */
@Composable
fun <T : Any> AnimatedVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    val shown = remember { mutableStateOf(value) }
    if (value != null) shown.value = value
    androidx.compose.animation.AnimatedVisibility(visible = value != null, modifier = modifier) {
        shown.value?.let { content(it) }
    }
}

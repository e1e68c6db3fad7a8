/*
 * Shows or hides the caller's content by expanding and shrinking it vertically, so callers supply
 * only a visibility flag and the content.
 */
package com.quadaro.notes.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityContent(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Enter and exit both use a 450 ms tween, making expand and collapse equally long.
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = expandVertically(
            animationSpec = tween(450),
        ),
        exit = shrinkVertically(
            animationSpec = tween(450),
        ),
    ) {
        content()
    }
}

/*
 * Shows or hides content with AnimatedVisibility: it expands vertically on show and shrinks
 * vertically on hide, each over a 450 ms tween, and the caller's modifier is passed straight
 * through.
 */
package com.quadaro.meisterkit.ui.components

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
) = AnimatedVisibility(
    visible = isVisible,
    modifier = modifier,
    enter = expandVertically(animationSpec = tween(450)),
    exit = shrinkVertically(animationSpec = tween(450)),
) { content() }

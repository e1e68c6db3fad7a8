/*
 * Holds the horizontal drag state of a swipeable row, by default an AnchoredDraggableState resting
 * at Default. Callers read offset to place the row and progress to scale effects, while
 * isDismissing is observable state set through updatePressedState.
 */
package com.quadaro.notifications.components

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
class SwipeToDismissState(
    density: Density,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    val anchoredDraggableState: AnchoredDraggableState<SwipeToDismissAnchor> = AnchoredDraggableState(
        initialValue = SwipeToDismissAnchor.Default,
        positionalThreshold = { distance -> distance * 0.5f },
        velocityThreshold = { with(density) { getDismissThreshold().toPx() } },
        snapAnimationSpec = tween(230),
        decayAnimationSpec = decayAnimationSpec
    ),
    val anchors: List<SwipeToDismissAnchor> = SwipeToDismissAnchor.allAnchors(),
    enabled: Boolean = true,
) {
    val isEnabled = enabled

    // Backed by mutableStateOf, so composables reading it recompose when it changes.
    var isDismissing: Boolean by mutableStateOf(false)
        internal set

    /** While a pointer is held down on the row, a swipe past the anchor does not dismiss it yet. */
    fun updatePressedState(pressed: Boolean) {
        isDismissing = pressed
    }

    // Horizontal offset of the draggable state, 0 while the offset is not yet known.
    val offset: IntOffset
        get() = IntOffset(
            x = if (anchoredDraggableState.offset.isNaN()) 0 else anchoredDraggableState.offset.roundToInt(),
            y = 0
        )

    // Equals offset.x divided by the largest anchor: at 100 px of 400 px, 1 / (400 / 100) = 0.25.
    // At offset 0 the inner division gives infinity and the result is 0.
    val progress: Float
        get() = 1 / (anchoredDraggableState.anchors.maxAnchor() / offset.x)
}

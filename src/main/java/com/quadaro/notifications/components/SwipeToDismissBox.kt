/*
 * Builds a horizontally draggable box that slides foreground content over a background and reports
 * when an item should be dismissed. Anchors named in the state become pixel positions derived from
 * the screen width, and these are pushed into the anchored-draggable state after each composition.
 * The dismiss callback is invoked when the settled anchor is Start or End. When a Partial anchor
 * exists, it is also invoked whenever progress reaches 1 while the state is not already
 * dismissing.
 */
package com.quadaro.notifications.components

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter

private val dismissThresholdDp = 150.dp

internal fun getDismissThreshold() = dismissThresholdDp

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SwipeToDismissBox(
    modifier: Modifier = Modifier,
    state: SwipeToDismissState = SwipeToDismissState(LocalDensity.current, rememberSplineBasedDecay()),
    onItemDismiss: () -> Unit,
    backgroundContent: @Composable BoxScope.() -> Unit,
    dismissContent: @Composable BoxScope.() -> Unit,
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    val screenWidth = configuration.screenWidthDp.dp
    // Anchor positions scale with screen width: at 360dp and density 2, this gives 720px, so Start
    // is at -720, Partial at 240 and End at 720.
    val swipeWidth = with(density) { screenWidth.toPx() }

    if (state.anchors.contains(SwipeToDismissAnchor.Partial)) {
        LaunchedEffect(state) {
            // A pair is emitted whenever either value changes, and it passes the filter only while
            // progress is at least 1 and no dismissal is in progress.
            snapshotFlow { state.progress to state.isDismissing }
                .filter { (offset, isDismissing) -> offset >= 1f && !isDismissing }
                .collect {
                    onItemDismiss.invoke()
                }
        }
    }

    val draggableAnchors = DraggableAnchors {
        state.anchors.forEach {
            when (it) {
                SwipeToDismissAnchor.Start -> it at -swipeWidth
                SwipeToDismissAnchor.Default -> it at 0f
                SwipeToDismissAnchor.Partial -> it at (swipeWidth / 3f)
                SwipeToDismissAnchor.End -> it at swipeWidth
            }
        }
    }

    // Runs after every successful composition, so the anchors follow width or configuration
    // changes.
    SideEffect {
        state.anchoredDraggableState.updateAnchors(draggableAnchors)
    }

    // Only trigger the callback when the current anchor is start|end
    val currentAnchor = state.anchoredDraggableState.currentValue
    // Keyed on the settled anchor, so it reruns only when that anchor changes, not on every drag
    // frame.
    LaunchedEffect(currentAnchor) {
        when (state.anchoredDraggableState.currentValue) {
            SwipeToDismissAnchor.Start, SwipeToDismissAnchor.End -> {
                onItemDismiss.invoke()
            }

            SwipeToDismissAnchor.Partial, SwipeToDismissAnchor.Default -> Unit
        }
    }

    Box(
        modifier = Modifier
            .anchoredDraggable(
                state = state.anchoredDraggableState,
                orientation = Orientation.Horizontal,
                enabled = state.isEnabled,
                reverseDirection = LocalLayoutDirection.current == LayoutDirection.Rtl,
            )
            .then(modifier)
    ) {
        Box(
            modifier = Modifier.matchParentSize(),
            content = backgroundContent,
        )
        // Drawn above the background, and offset in the placement lambda so dragging only
        // re-places this box.
        Box(
            modifier = Modifier.offset {
                state.offset
            },
            content = dismissContent,
        )
    }
}

package com.quadaro.notifications.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateTo
import com.quadaro.notifications.components.SwipeToDismissAnchor
import com.quadaro.notifications.components.SwipeToDismissState
import kotlinx.coroutines.delay

/**
 * Waits briefly, then animates the swipe state back to its default anchor.
 * */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun markAsReadSwipe(swipeState: SwipeToDismissState) {
    // The 400 ms pause keeps the swiped position visible before the row animates back to Default.
    // Cancelling the calling scope also cancels the wait.
    delay(400)
    swipeState.anchoredDraggableState.animateTo(
        SwipeToDismissAnchor.Default
    )
}

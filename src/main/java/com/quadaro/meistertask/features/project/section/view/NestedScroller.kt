package com.quadaro.meistertask.features.project.section.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.Px

/**
 * Helper class for creating a "repeat-delay" scrolling behavior, which is useful when a view
 * needs to get scrolled depending on another user action (e.g. a drag gesture is in progress).
 */
class NestedScroller(
    context: Context,
    private val scrollListener: ScrollListener,
) {
    /**
     * Converts DEFAULT_SCROLL_SPEED from dp to pixels per tick, so a density of 2.0 gives 20 px
     * every 10 ms.
     */
    private val scrollSpeed = (context.resources.displayMetrics.density * DEFAULT_SCROLL_SPEED).toInt()

    private val handler = Handler(Looper.getMainLooper())
    private var scrolling = false

    /**
     * Start scrolling if not already.
     *
     * @param dx The amount of pixels to scroll by horizontally
     * @param dy The amount of pixels to scroll by vertically
     */
    private fun startScroll(
        dx: Int,
        dy: Int,
    ) {
        // Only one repeating loop runs at a time, so a call in another direction while scrolling
        // is ignored until stop().
        if (!scrolling) {
            scrolling = true
            dispatchScroll(dx, dy)
        }
    }

    /**
     * Dispatch a scrolling event
     *
     * @param dx The amount of pixels to scroll by horizontally
     * @param dy The amount of pixels to scroll by vertically
     */
    private fun dispatchScroll(
        dx: Int,
        dy: Int,
    ) {
        if (scrolling) {
            scrollListener.onScroll(dx, dy)
            // Reposts itself every 10 ms until stop() clears the flag and removes the pending
            // callback.
            handler.postDelayed({ dispatchScroll(dx, dy) }, 10)
        }
    }

    fun scroll(direction: ScrollDirection?) {
        when (direction) {
            null -> Unit
            // UP scrolls by a positive dy and DOWN by a negative one.
            ScrollDirection.UP -> startScroll(0, scrollSpeed)
            ScrollDirection.DOWN -> startScroll(0, -scrollSpeed)
        }
    }

    fun stop() {
        scrolling = false
        handler.removeCallbacksAndMessages(null)
    }

    interface ScrollListener {
        fun onScroll(
            @Px dx: Int,
            @Px dy: Int,
        )
    }

    companion object {
        private const val DEFAULT_SCROLL_SPEED = 10
    }

    enum class ScrollDirection {
        UP,
        DOWN,
    }
}

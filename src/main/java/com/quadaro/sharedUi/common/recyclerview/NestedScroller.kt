/*
 * Reports a fixed vertical scroll step to its listener over and over on the main thread until
 * stopScrolling, so a caller can keep scrolling while a pointer rests at an edge. Further starts
 * are ignored while a scroll runs, so a running scroll keeps its first direction until it is
 * stopped.
 */
package com.quadaro.sharedUi.common.recyclerview

import android.content.Context
import android.os.Handler
import android.os.Looper

class NestedScroller(context: Context, private val scrollListener: ScrollListener) {

    enum class ScrollDirection {
        UP,
        DOWN
    }

    interface ScrollListener {
        fun onScroll(dx: Int, dy: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var scrolling = false

    private fun scrollRepeatedly(dx: Int, dy: Int) {
        if (!scrolling) {
            return
        }
        scrollListener.onScroll(dx, dy)
        // Reschedules itself every 10 ms. Clearing scrolling ends the chain at its next run.
        handler.postDelayed({ scrollRepeatedly(dx, dy) }, 10)
    }

    private val scrollStep = (context.resources.displayMetrics.density * 10).toInt()

    private fun startScrollingBy(dx: Int, dy: Int) {
        if (!scrolling) {
            scrolling = true
            scrollRepeatedly(dx, dy)
        }
    }

    fun startScrolling(direction: ScrollDirection?) {
        when (direction) {
            ScrollDirection.UP -> startScrollingBy(0, scrollStep)
            ScrollDirection.DOWN -> startScrollingBy(0, -scrollStep)
            else -> Unit
        }
    }

    fun stopScrolling() {
        scrolling = false
    }
}

/*
 * A ViewPager that XML can set to ignore touches and, unless told to keep a fixed height, to size
 * itself to its tallest page. Both flags are read once at construction, then checked on every
 * touch and measure pass.
 */
package com.quadaro.meistertask.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quadaro.meistertask.AttributeIds
import logging.Logger

class BetterViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * When false, both touch handlers return false, so the pager never pages by drag and gestures
     * go to other views.
     */
    private var interceptEnabled = true
    private var fixedHeight = false

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.BETTER_VIEW_PAGER, 0, 0)
        try {
            // If reading throws, the exception is logged, and any flag not yet assigned keeps its
            // initial value, which matches these defaults.
            interceptEnabled = typedArray.getBoolean(AttributeIds.BETTER_VIEW_PAGER_INTERCEPT_ENABLED, true)
            fixedHeight = typedArray.getBoolean(AttributeIds.BETTER_VIEW_PAGER_FIXED_HEIGHT, false)
        } catch (e: Exception) {
            Logger.log.d(e)
        } finally {
            // Recycled in finally so the typed array is released even when reading fails.
            typedArray.recycle()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (interceptEnabled) super.onInterceptTouchEvent(event) else false
    }

    /**
     * Unless fixed height is set, sizes the pager to its tallest page. Each child is measured with an unbounded height, and
     * the largest result becomes an exact height. Pages of 120 and 300 px give a 300 px pager.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var maxChildHeight = 0

        // Wrap height of pages dynamically
        (0 until childCount).forEach { index ->
            val view = getChildAt(index)
            // The pager's width spec with an UNSPECIFIED height lets each page report its natural
            // height.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val measuredHeight = view.measuredHeight
            if (measuredHeight > maxChildHeight) {
                maxChildHeight = measuredHeight
            }
        }

        // With no children, or only zero-height ones, the parent's original height spec is passed
        // through unchanged.
        val height = if (maxChildHeight != 0) {
            View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (interceptEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}

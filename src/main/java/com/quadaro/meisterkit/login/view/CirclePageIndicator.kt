/*
 * setViewPager registers this view as the pager's page-change listener and copies the pager's
 * current item, and later selections arrive through onPageSelected. Each of these changes requests
 * a redraw. Measuring and drawing both read the page count from the pager's adapter when needed,
 * so a missing pager or adapter counts as zero pages.
 */
package com.quadaro.meisterkit.login.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of the attached pager, the current page's dot filled; it follows the pager as
 * pages change.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * Dots have a 4 dp radius and sit 3 radii apart centre to centre, leaving a gap of one radius.
     * At density 2 that is an 8 px radius and 24 px spacing.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val spacing = 3 * radius
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = radius / 3
    }

    private var viewPager: ViewPager? = null
    var currentPage = 0
        private set

    fun setViewPager(pager: ViewPager) {
        // Unregistering from the previous pager first stops an old pager from still moving the
        // filled dot.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each page takes one spacing of width: 5 pages at 24 px spacing ask for 120 px plus
        // padding, which resolveSize then fits to the parent's limits.
        val width = paddingLeft + paddingRight + (pageCount * spacing).toInt()
        val height = paddingTop + paddingBottom + (2 * radius).toInt() + 1
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        // The dots are centred as one block. With a 200 px wide view, 5 pages and 24 px spacing,
        // startX = (200 - 120) / 2 + 12 = 52, which is the first dot's centre.
        val startX = (width - count * spacing) / 2 + spacing / 2
        val cy = height / 2f
        for (page in 0 until count) {
            canvas.drawCircle(startX + page * spacing, cy, radius, if (page == currentPage) fillPaint else strokePaint)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    /**
     * Scroll progress is ignored, so the filled dot jumps when a page is selected instead of
     * sliding.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}

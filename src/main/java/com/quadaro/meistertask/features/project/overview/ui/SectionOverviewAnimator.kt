/*
 * Positions ViewPager2 pages for either a full-width or a peeking layout, and animates a list view
 * downward to reveal a section overview behind it. Both setup methods go through setupPager, which
 * installs a transformer that translates and scales each page while the pager scrolls.
 * animateSectionOverview uses a drag fraction to decide whether the list settles at
 * overviewOffsetPx or at zero. It then runs a ValueAnimator that moves the list and, on every
 * frame, fades the overview to match the list's position.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.quadaro.meistertask.DimenResources
import logging.Logger

class SectionOverviewAnimator(safeContext: Context) {

    companion object

    /**
     * Full travel of the list in pixels; toPercentage divides by it, so a list at this y reads as
     * 1.
     */
    private val overviewOffsetPx = safeContext.resources.getDimension(DimenResources.sectionOverviewOffset).toInt()
    private val pageMarginPx = safeContext.resources.getDimensionPixelSize(DimenResources.pageMargin)

    private var targetOffset: Float = 0f

    fun setupFullPager(viewPager2: ViewPager2) {
        setupPager(viewPager2, 0, 0)
    }

    fun setupPeekPager(viewPager2: ViewPager2) {
        setupPager(viewPager2, pageMarginPx, 0)
    }

    fun animateSectionOverview(listView: View, sectionOverview: View, isOverviewOpen: Boolean, percentage: Float) {
        // An open overview needs a fraction above 0.9 to stay open, while a closed one needs only
        // above 0.1 to open; for example, 0.5 opens a closed overview but closes an open one.
        val openAnimationTriggerPoint = if (isOverviewOpen) 0.9f else 0.1f
        targetOffset = if (percentage > openAnimationTriggerPoint) overviewOffsetPx.toFloat() else 0f

        Logger.log("isSectionOverviewOpen, %s, %s, %s, %s", percentage, isOverviewOpen, targetOffset, listView.y)

        val animator = ValueAnimator.ofFloat(listView.y, targetOffset)
        // Duration scales with the fraction, so 0.5 gives 150 ms and 0 jumps straight to the
        // target.
        animator.duration = animationDuration(percentage).toLong()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            val positionPercentage = toPercentage(value)
            listView.y = value

            updateSectionAlpha(sectionOverview, positionPercentage)
        }

        animator.start()
    }

    /**
     * The overview stays hidden until the list is halfway down, then its alpha rises linearly: a
     * position of 0.75 gives alpha 0.5 and 1 gives full opacity.
     */
    private fun updateSectionAlpha(sectionOverview: View, positionPercentage: Float) {
        if (positionPercentage < 0.2) sectionOverview.alpha = 0f else sectionOverview.alpha = 1f
        if (positionPercentage < 0.5) sectionOverview.alpha = 0f else sectionOverview.alpha =
            1 - (1 - positionPercentage) * 2
    }

    private fun toPercentage(pos: Float): Float {
        return maxOf(pos / overviewOffsetPx, 0f)
    }

    private fun animationDuration(percentage: Float): Int {
        return (300 * percentage).toInt()
    }

    private fun setupPager(viewPager2: ViewPager2, pageMarginPx: Int, offsetPx: Int) {
        // Clipping is turned off so that translated neighbour pages stay visible beyond the
        // pager's padding.
        viewPager2.clipToPadding = false
        viewPager2.clipChildren = false
        viewPager2.setPageTransformer { page, position ->
            transformPage(offsetPx, pageMarginPx, viewPager2, page, position)
        }
    }

    private fun transformPage(
        offsetPx: Int, pageMarginPx: Int, viewPager2: ViewPager2, page: View, position: Float
    ) {
        // Both setups pass offsetPx 0, so offset is -position * pageMarginPx: in peek mode the
        // next page (position 1) is pulled back by one margin, and in full mode pages stay where
        // they are.
        val offset = position * -(2 * offsetPx + pageMarginPx)
        if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        ) {
            if (ViewCompat.getLayoutDirection(viewPager2) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else if (pageMarginPx == 0 && offsetPx == 0) {
                page.animate().scaleX(1.0f).scaleY(1.0f).start()
                page.translationX = offset
            } else {
                page.animate().scaleX(0.8f).scaleY(0.8f).start()
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}

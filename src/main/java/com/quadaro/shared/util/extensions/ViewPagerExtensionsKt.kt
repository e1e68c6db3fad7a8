/*
 * Pager helpers: a fling played through ViewPager2 fake dragging, a page jump that first ends any
 * fake drag, and an adapter that lets a ViewPager page listener receive ViewPager2 callbacks. In
 * the fling, the animator's update and lifecycle listeners share a mutable sign factor.
 */
package com.quadaro.shared.util.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import durations.DurationUtils

fun ViewPager2.animateFling(offset: Int, duration: Long, onEnd: (() -> Unit)? = null) {
    var animFactor = 0
    val animator = ValueAnimator()
    // Runs from 0 to -offset, then back through one REVERSE repeat; the factor is 1 forward and -1
    // in reverse. With offset 100, forward frames pass values toward -100 to fakeDragBy and
    // reverse frames pass values from 100 toward 0.
    animator.setIntValues(0, -offset)
    animator.duration = DurationUtils.adjust(duration)
    animator.repeatCount = 1
    animator.repeatMode = ValueAnimator.REVERSE
    animator.addUpdateListener {
        val fakeDragOffset = animFactor * (it.animatedValue as Int)
        if (!isFakeDragging) {
            beginFakeDrag()
        }
        fakeDragBy(fakeDragOffset.toFloat())
    }
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            animFactor = -1
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
            onEnd?.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
            animFactor = 1
        }
    })
    animator.start()
}

fun ViewPager2.scrollToItem(item: Int, smoothScroll: Boolean) {
    // ViewPager2 rejects setCurrentItem while fake dragging, so a drag left by animateFling is
    // ended first.
    if (isFakeDragging) {
        endFakeDrag()
    }
    setCurrentItem(item, smoothScroll)
}

/**
 * Converts a ViewPager.OnPageChangeListener into a ViewPager2.OnPageChangeCallback
 */
fun ViewPager.OnPageChangeListener.asPager2Listener():ViewPager2.OnPageChangeCallback {
    // Each call creates a new wrapper, so unregistering needs the same returned instance.
    return object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            this@asPager2Listener.onPageScrollStateChanged(state)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@asPager2Listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {
            this@asPager2Listener.onPageSelected(position)
        }

    }
}

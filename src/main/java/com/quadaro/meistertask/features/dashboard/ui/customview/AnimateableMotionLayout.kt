/*
 * Drives a MotionLayout's transition progress from an AppBarLayout's scroll offset. The
 * AppBarLayout's id is read from XML attributes at construction. On attach, the layout is found
 * and this view registers as its offset listener, so each later offset change sets the progress.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import com.quadaro.meistertask.AttributeIds
import logging.Logger

/**
 * A implementation of [MotionLayout] that supports animated changes with [AppBarLayout] scrolling events.
 *
 * @param[context] The context this Layout is attached to.
 * @param[attrs] The attributes set for this Layout.
 */
class AnimateableMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs),
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Filled from the appBarLayoutId attribute, which falls back to 0 when absent, so this stays
     * null only if reading the attributes threw.
     */
    private var appBarLayoutId: Int? = null
    private var appBarLayout: AppBarLayout? = null

    init {
        readAttributes(context, attrs)
    }

    /**
     * Read and set the attributes of the layout.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context
            .obtainStyledAttributes(attrs, AttributeIds.animateableMotionLayout)
            .apply {
                try {
                    appBarLayoutId = getResourceId(AttributeIds.appBarLayoutId, 0)
                } catch (e: Exception) {
                    Logger.logException(e)
                } finally {
                    recycle()
                }
            }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let {
            // verticalOffset runs from 0 when expanded down to minus totalScrollRange when
            // collapsed; with a range of 300, an offset of -150 gives progress 0.5.
            val progressPercent: Float = -verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()
            progress = progressPercent
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val appBarId = appBarLayoutId
            ?: throw IllegalArgumentException("Property appBarLayoutId was not set! Layout needs reference to AppBarLayout!")

        // findViewById searches the parent and its descendants, so the AppBarLayout may be a
        // sibling; if none is found, no listener is registered and progress never changes.
        val parentView: View?
        if (parent.let {
                parentView = it as View?
                parentView
            } != null
        ) {
            appBarLayout = parentView!!.findViewById<AppBarLayout?>(appBarId).apply {
                this?.addOnOffsetChangedListener(this@AnimateableMotionLayout)
            }
        }
    }
}

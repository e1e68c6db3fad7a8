/*
 * Animator listener that acts only when the animation ends. On end it hides the layout, runs the
 * optional callback and then pops the filter fragment. Start, cancel and repeat do nothing.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class HideAnimatorListener(
    private val layout: FrameLayout,
    private val callback: (() -> Unit)?,
    private val activity: ProjectDetailActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    /**
     * The layout is set to GONE before the callback and the fragment pop run, so both see it
     * already hidden.
     */
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        callback?.invoke()
        activity.popFilterFragment()
    }
}

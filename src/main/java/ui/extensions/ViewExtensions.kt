/*
 * Extensions that animate a view's height, get a LayoutInflater from its context, and switch it
 * between visible and gone.
 */
package ui.extensions

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

inline fun View.animateHeightChange(
    animationDuration: Long,
    show: Boolean,
    initialHeight: Int,
    finalHeight: Int,
    interpolator: Interpolator = DecelerateInterpolator()
) {
    // Hiding runs the same range in reverse: show=false, initialHeight 0 and finalHeight 200
    // animate from 200 down to 0.
    val startHeight = if (show) initialHeight else finalHeight
    val endHeight = if (show) finalHeight else initialHeight

    if (show) {
        visibility = View.VISIBLE
    }

    ValueAnimator.ofInt(startHeight, endHeight).apply {
        duration = animationDuration
        this.interpolator = interpolator

        addUpdateListener { updatedAnimation ->
            val animatedValue = updatedAnimation.animatedValue as Int
            val params = layoutParams
            params.height = animatedValue
            layoutParams = params

            // The view is set gone only when the animated height reaches exactly 0, so a nonzero
            // initialHeight leaves it visible after hiding.
            if (!show && animatedValue == 0) {
                visibility = View.GONE
            }
        }

        start()
    }
}

inline val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

inline fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

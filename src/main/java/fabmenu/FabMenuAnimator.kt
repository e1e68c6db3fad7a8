/*
 * Builds and starts one combined animation that opens or closes a floating action button menu. The
 * main button rotates and changes tint, each option view fades and slides vertically, and a
 * background overlay fades. All three parts take their values from one property set chosen by the
 * open or close flag, and they run together for 150 ms on a linear interpolator. Listeners on the
 * alpha animators drive visibility: views are made VISIBLE as an opening animation starts and set
 * GONE once a closing one ends.
 */
package fabmenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

object FabMenuAnimator {
    /**
     * Reused by every call to animate and set on the outer set, which hands it to all child
     * animators.
     */
    private val interpolator = LinearInterpolator()

    /**
     * Fades the overlay from 0 to 1 on open and from 1 to 0 on close, and its visibility follows
     * the same listener rules as the option views.
     */
    private fun createBackgroundAnimator(isStartAnimation: Boolean, view: FrameLayout?): ObjectAnimator {
        return createAnimationProperties(isStartAnimation)
            .copy(
                fromAlpha = if (isStartAnimation) 0F else 1F,
                toAlpha = if (isStartAnimation) 1F else 0F
            ).run {
                createAlphaAnimator(
                    view,
                    fromAlpha,
                    toAlpha,
                    startVisibility,
                    endVisibility
                )
            }
    }

    /**
     * Pairs an alpha animator with a translationY animator for each option. Opening fades a view
     * in while it rises from 200 px below to its place, and closing fades it out while it drops to
     * 200.
     */
    private fun createOptionsAnimator(
        isOpenAnimation: Boolean,
        optionsViews: List<View>
    ): AnimatorSet {
        val animationProperties = createAnimationProperties(isOpenAnimation)
        return AnimatorSet().apply {
            val alphaAnimations = optionsViews.map {
                createAlphaAnimator(
                    it,
                    animationProperties.fromAlpha,
                    animationProperties.toAlpha,
                    animationProperties.startVisibility,
                    animationProperties.endVisibility,
                )
            }

            val yAnimators =
                optionsViews.map {
                    ObjectAnimator.ofFloat(
                        it,
                        "translationY",
                        animationProperties.startY,
                        animationProperties.endY
                    )
                }
            // Flattens both lists so all animators start together; with no options the set has no
            // children.
            playTogether(listOf(alphaAnimations, yAnimators).flatten())
        }
    }

    private fun createFabAnimator(
        isOpenAnimation: Boolean,
        fab: FloatingActionButton?,
        fabMainStartColor: Int,
        fabMainEndColor: Int
    ): AnimatorSet {
        val fromColor = if (isOpenAnimation) fabMainStartColor else fabMainEndColor
        val toColor = if (isOpenAnimation) fabMainEndColor else fabMainStartColor

        val animationProperties = createAnimationProperties(isOpenAnimation)

        return AnimatorSet().apply {
            val fabRotationAnimator = ObjectAnimator.ofFloat(
                fab,
                "rotation",
                animationProperties.startAngle,
                animationProperties.endAngle
            )

            // ofArgb blends each color channel, and the listener copies each frame's color into
            // the button's background tint.
            val fabColorAnimator = ValueAnimator.ofArgb(fromColor, toColor).apply {
                addUpdateListener {
                    applyTintFromAnimator(fab, it)
                }
            }

            playTogether(fabRotationAnimator, fabColorAnimator)
        }
    }

    /**
     * The cast holds because the value comes from ofArgb; a null button makes this a no-op.
     */
    private fun applyTintFromAnimator(button: FloatingActionButton?, animator: ValueAnimator) {
        val color = animator.animatedValue as Int
        button?.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * A null start visibility leaves the view as it is when the animation starts, while the end
     * visibility is always applied when it ends.
     */
    private class VisibilityAnimatorListener(
        private val startVisibility: Int?,
        private val view: View?,
        private val endVisibility: Int
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.visibility = endVisibility
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view?.let {
                startVisibility?.let { visibility ->
                    it.visibility = visibility
                }
            }
        }
    }

    private fun createAlphaAnimator(
        view: View?,
        startAlpha: Float,
        endAlpha: Float,
        startVisibility: Int?,
        endVisibility: Int,
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha).apply {
            addListener(VisibilityAnimatorListener(startVisibility, view, endVisibility))
        }
    }

    /**
     * Enter gives visibility VISIBLE to VISIBLE, angle 0 to 45, alpha 0 to 1 and y 200 to 0; exit
     * gives no start visibility, end GONE, angle 45 to 0 and alpha 1 to 0.
     */
    private fun createAnimationProperties(isEnterAnimation: Boolean): AnimationProperties {
        return AnimationProperties(
            startVisibility = if (isEnterAnimation) View.VISIBLE else null,
            endVisibility = if (isEnterAnimation) View.VISIBLE else HIDDEN_VISIBILITY,
            startAngle = if (isEnterAnimation) 0F else 45F,
            endAngle = if (isEnterAnimation) 45F else 0F,
            fromAlpha = if (isEnterAnimation) 0F else 1F,
            toAlpha = if (isEnterAnimation) 1F else 0F,
            startY = if (isEnterAnimation) 200F else 1F,
            endY = if (isEnterAnimation) 0F else 200F
        )
    }

    fun animate(
        isOpenAnimation: Boolean,
        mainFab: FloatingActionButton?,
        fabOptions: List<View>,
        background: FrameLayout?,
        fabMainStartColor: Int,
        fabMainEndColor: Int
    ) {
        AnimatorSet().apply {
            playTogether(
                createFabAnimator(
                    isOpenAnimation,
                    mainFab,
                    fabMainStartColor,
                    fabMainEndColor
                ),
                createOptionsAnimator(isOpenAnimation, fabOptions),
                createBackgroundAnimator(isOpenAnimation, background)
            )

            // Setting duration on the outer set applies 150 ms to every child animator.
            duration = 150
            interpolator = this@FabMenuAnimator.interpolator
            start()
        }
    }

    data class AnimationProperties(
        val startVisibility: Int?,
        val endVisibility: Int,
        val startAngle: Float,
        val endAngle: Float,
        val fromAlpha: Float,
        val toAlpha: Float,
        val startY: Float,
        val endY: Float
    )

    private const val HIDDEN_VISIBILITY = View.GONE
}

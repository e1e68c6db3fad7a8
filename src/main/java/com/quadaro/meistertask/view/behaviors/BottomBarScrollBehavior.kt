/*
 * Gives callers direct show and hide calls for a bottom bar that otherwise slides only in response
 * to scrolling, by forwarding to the parent behavior's slide animations.
 */
package com.quadaro.meistertask.view.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class BottomBarScrollBehavior<V : View>(context: Context, attrs: AttributeSet?) : HideBottomViewOnScrollBehavior<V>(context, attrs) {

    /**
     * Show the bar
     *
     * @see HideBottomViewOnScrollBehavior.slideUp
     */
    fun showBar(child: V) {
        slideUp(child)
    }

    /**
     * Hide the bar
     *
     * @see HideBottomViewOnScrollBehavior.slideDown
     */
    fun hideBar(child: V) {
        slideDown(child)
    }
}

package com.quadaro.meistertask.view.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Built with a (Context, AttributeSet) constructor so it can be declared as a CoordinatorLayout
 * behavior from XML.
 */
class BottomBarScrollBehavior<V : View>(context: Context, attrs: AttributeSet?) : HideBottomViewOnScrollBehavior<V>(context, attrs) {

    /**
     * Show the bar
     *
     * @see HideBottomViewOnScrollBehavior.j
     */
    fun showBar(child: V) {
        j(child)
    }

    /**
     * Hide the bar
     *
     * @see HideBottomViewOnScrollBehavior.l
     */
    fun hideBar(child: V) {
        l(child)
    }
}

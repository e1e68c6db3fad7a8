package com.quadaro.meistertask.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A convenience class to disable predictive animations in a GridLayoutManager
 */
class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * Disable predictive animations.
     *
     * @return false;
     */
    override fun supportsPredictiveItemAnimations() = false
}

package com.quadaro.meistertask.util

import android.app.Activity

/**
 * Activity transitions.
 */
object TransitionUtil {

    /**
     * The activity just started or finished shows no transition animation.
     */
    @JvmStatic
    fun skipAnimation(activity: Activity) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }
}

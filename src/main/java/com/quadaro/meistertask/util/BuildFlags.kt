package com.quadaro.meistertask.util

import android.content.Context
import android.content.res.Configuration

/**
 * Device and build flags the screens read: the device class and orientation come from the
 * application's resources (kept by [init]); the greeting and the projects page are shown in this
 * build.
 */
object BuildFlags {

    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** The same bound as the `sw600dp` resources. */
    @JvmStatic
    fun isTablet(): Boolean = appContext.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLandscape(): Boolean =
        appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isTabletLandscape(): Boolean = isTablet() && isLandscape()

    /** The system's status bar height in pixels, 0 where the system names none. */
    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isGreetingHidden(): Boolean = false

    @JvmStatic
    fun isProjectsPageHidden(): Boolean = false
}

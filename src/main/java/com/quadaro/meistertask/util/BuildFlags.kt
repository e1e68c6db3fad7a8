package com.quadaro.meistertask.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration

/**
 * What the app is running on (tablet, orientation) and the screens this build leaves out. [init]
 * runs in the application's onCreate; the device answers are read from the current configuration
 * on each call, so they follow a rotation.
 */
object BuildFlags {

    /** Screens at least this wide (in dp, the smaller side) count as tablets, as `values-sw600dp`. */
    private const val TABLET_MIN_WIDTH_DP = 600

    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun isTablet(): Boolean = appContext.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isLandscape(): Boolean = appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isTabletLandscape(): Boolean = isTablet() && isLandscape()

    /** The height of the system status bar in pixels, 0 where the system names none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** This build shows the greeting on the notifications page. */
    @JvmStatic
    fun isGreetingHidden(): Boolean = false

    /** This build shows the projects page on the dashboard. */
    @JvmStatic
    fun isProjectsPageHidden(): Boolean = false
}

package com.quadaro.meisterkit

/**
 * Styleables of meisterkit's views: the bottom bar and the tabs of its tabs xml.
 */
object StyleableResources {
    @JvmField val bottomBar = R.styleable.MeisterBottomBar
    @JvmField val bottomBarIndicatorLayout = R.styleable.MeisterBottomBar_indicatorLayout
    @JvmField val tab = R.styleable.MeisterBottomBarTab
    @JvmField val tabId = R.styleable.MeisterBottomBarTab_android_id
    @JvmField val tabTitle = R.styleable.MeisterBottomBarTab_android_title
    @JvmField val tabColor = R.styleable.MeisterBottomBarTab_android_color
    @JvmField val tabDrawable = R.styleable.MeisterBottomBarTab_android_drawable
}

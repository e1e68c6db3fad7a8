package com.quadaro.meistertask

/**
 * Resources of the dashboard's theme: the tabs of its bottom bar.
 */
object ThemeIds {
    @JvmField val dashboardThemeColor = R.xml.dashboard_tabs
}

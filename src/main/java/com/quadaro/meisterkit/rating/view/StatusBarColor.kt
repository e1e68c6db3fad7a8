package com.quadaro.meisterkit.rating.view

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Gives the fragment's activity the page's status bar colour.
 */
internal fun setStatusBarColor(fragment: Fragment, colorRes: Int) {
    val activity = fragment.activity ?: return
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}

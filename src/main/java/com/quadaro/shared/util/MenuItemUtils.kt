package com.quadaro.shared.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.view.MenuItem
import androidx.core.view.MenuItemCompat

/**
 * Screen size, drawables looked up by name, and menu icon tints.
 */
object MenuItemUtils {
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * The id of the drawable with this name, 0 when there is none.
     */
    @JvmStatic
    fun getResourceId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    @JvmStatic
    fun setIconTint(menuItem: MenuItem, color: Int) {
        MenuItemCompat.setIconTintList(menuItem, ColorStateList.valueOf(color))
    }
}

package com.quadaro.shared.util

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/**
 * Asks every home-screen widget of the app to redraw, so none keeps showing the old user's data.
 */
object WidgetHelper {
    fun clear(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.getInstalledProvidersForPackage(context.packageName, null).forEach { info ->
            val ids = manager.getAppWidgetIds(info.provider)
            if (ids.isNotEmpty()) {
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }
}

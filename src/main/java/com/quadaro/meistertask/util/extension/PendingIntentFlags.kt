package com.quadaro.meistertask.util.extension

import android.app.PendingIntent
import android.os.Build

/**
 * FLAG_IMMUTABLE and FLAG_MUTABLE exist only from API 31 (S), so older versions get
 * FLAG_UPDATE_CURRENT alone. updateCurrentFlag's intents stay mutable: their sender fills in extras.
 */
object PendingIntentFlags {
    @JvmStatic
    fun immutableFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    @JvmStatic
    fun updateCurrentFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }
}

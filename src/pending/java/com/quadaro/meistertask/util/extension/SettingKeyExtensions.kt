package com.quadaro.meistertask.util.extension

import android.content.Context

/**
 * The preference key comes from a string resource, not a literal.
 */
fun SettingKey.resolveString(context: Context): String {
    return context.getString(
        resourceKey
    )
}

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

/**
 * The stored value of this setting, or its default when none is stored.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SettingKey.getValueOrDefault(context: Context): T =
    (Settings.sharedSettingsPrefs.all[resolveString(context)] ?: defaultValue) as T

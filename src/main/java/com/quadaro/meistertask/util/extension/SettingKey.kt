/*
 * A sealed set of preference keys, each pairing the string resource of its key name with a default
 * of the type that preference stores (Int, String or Boolean). Values are read from
 * Settings.sharedSettingsPrefs under the resolved key string. Two objects add typed readers of
 * their own.
 */
package com.quadaro.meistertask.util.extension

import android.content.Context
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.ui.task.TaskDescriptionType

/**
 * defaultValue is typed Any, so readers cast it to the stored type; a cast to the wrong type
 * throws ClassCastException.
 */
sealed class SettingKey(val resourceKey: Int, val defaultValue: Any) {

    data object ActivitySwitcherSetting : SettingKey(
        ResourceIds.keyActivitySwitcher,
        0
    )

    data object InlineTaskDescriptionSetting : SettingKey(
        ResourceIds.keyInlineTaskDescription,
        "1"
    ) {

        /**
         * Reads the stored task description type, falling back to [TaskDescriptionType.FULL].
         */
        fun getTaskDescriptionType(context: Context): TaskDescriptionType {
            // The stored string is compared with localized resource strings, so it must equal one
            // of them; any other value falls back to FULL.
            return when (Settings.sharedSettingsPrefs.getString(
                context.getString(resourceKey),
                defaultValue as String
            ) as String) {
                context.getString(ResourceIds.taskDescriptionFull) -> {
                    TaskDescriptionType.FULL
                }

                context.getString(ResourceIds.taskDescriptionFirstLines) -> {
                    TaskDescriptionType.FIRST_LINES
                }

                context.getString(ResourceIds.taskDescriptionHide) -> {
                    TaskDescriptionType.HIDE
                }

                else -> {
                    TaskDescriptionType.FULL
                }
            }
        }
    }

    data object DashboardBackgroundSetting : SettingKey(
        ResourceIds.keyDashboardBackground,
        "ignored"
    )

    data object ShowThumbnailsSetting : SettingKey(
        ResourceIds.keyShowThumbnails,
        true
    )

    data object ShowQuoteSetting : SettingKey(
        ResourceIds.keyShowQuote,
        true
    ) {

        /**
         * Reads the stored greeting setting, falling back to the default.
         */
        fun getCurrentValue(context: Context): Boolean =
            Settings.sharedSettingsPrefs.getBoolean(context.getString(resourceKey), defaultValue as Boolean)
    }

    data object ShowTagsSetting : SettingKey(
        ResourceIds.keyShowTags,
        true
    )

    data object ShowIndicatorsSetting : SettingKey(
        ResourceIds.keyShowIndicators,
        true
    )
}

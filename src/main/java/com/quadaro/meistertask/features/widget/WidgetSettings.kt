package com.quadaro.meistertask.features.widget

import android.content.Context

/**
 * The settings for a Widget.
 *
 * This class does not objectify the settings of a Widget, but persist its settings.
 */
class WidgetSettings(
    private val context: Context,
    private val appWidgetId: Int,
    val userId: Long,
    val sectionId: Long,
) {
    /**
     * Not a constructor argument. save() writes it as is, and a null value removes the stored key.
     */
    var userInput: String? = null

    /**
     * Delete all data.
     */
    fun clear() {
        // Mode 0 is MODE_PRIVATE. Each key is the widget id followed by the field name, for
        // example widget 42 uses "42userId".
        context.getSharedPreferences(WIDGET_PREFERENCES_NAME, 0).edit()
            .remove(appWidgetId.toString() + WIDGET_PREFERENCES_USER_ID)
            .remove(appWidgetId.toString() + WIDGET_PREFERENCES_SECTION_ID)
            .remove(appWidgetId.toString() + WIDGET_PREFERENCES_USER_INPUT)
            .apply()
    }

    /**
     * Persist data.
     */
    fun save() {
        // apply() writes in the background, so a load() right afterwards in another process may
        // not see these values yet.
        context.getSharedPreferences(WIDGET_PREFERENCES_NAME, 0).edit()
            .putLong(appWidgetId.toString() + WIDGET_PREFERENCES_USER_ID, userId)
            .putLong(appWidgetId.toString() + WIDGET_PREFERENCES_SECTION_ID, sectionId)
            .putString(appWidgetId.toString() + WIDGET_PREFERENCES_USER_INPUT, userInput)
            .apply()
    }

    companion object {
        private const val WIDGET_PREFERENCES_NAME = "com.quadaro.meistertask.widget"
        private const val WIDGET_PREFERENCES_USER_ID = "userId"
        private const val WIDGET_PREFERENCES_SECTION_ID = "sectionId"
        private const val WIDGET_PREFERENCES_USER_INPUT = "userInput"

        /**
         * Load data from persistence
         *
         * @param context      The context of the Widget
         * @param appWidgetId  The id of the Widget.
         * @return The settings for the Widget with appWidgetId.
         */
        fun load(context: Context, appWidgetId: Int): WidgetSettings {
            // Missing keys load as 0 for both ids and null for userInput, so an unconfigured
            // widget id still returns settings.
            val preferences = context.getSharedPreferences(WIDGET_PREFERENCES_NAME, 0)

            val userId = preferences.getLong(appWidgetId.toString() + WIDGET_PREFERENCES_USER_ID, 0)
            val sectionId = preferences.getLong(appWidgetId.toString() + WIDGET_PREFERENCES_SECTION_ID, 0)
            val userInput = preferences.getString(appWidgetId.toString() + WIDGET_PREFERENCES_USER_INPUT, null)
            return WidgetSettings(context, appWidgetId, userId, sectionId).also {
                it.userInput = userInput
            }
        }
    }
}

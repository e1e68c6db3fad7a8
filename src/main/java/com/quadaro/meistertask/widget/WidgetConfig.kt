/*
 * Stores the settings of each widget (user id, section id and optional user input) in one private
 * SharedPreferences file. Each key is the widget id followed by a field suffix, so widget 12 uses
 * "12userId", "12sectionId" and "12userInput". load reads the values back into a new instance,
 * save writes all three keys and delete removes them, all through commit.
 */
package com.quadaro.meistertask.widget

import android.content.Context

class WidgetConfig constructor(private val mContext: Context, private val mAppWidgetId: Int, val userId: Long, val sectionId: Long) {

    var currentUserInput: String? = null

    fun save() {
        val context = mContext
        val sp = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
        // commit writes synchronously, so anything that reads this widget's entries right after
        // save sees the new values.
        sp.edit()
                .putLong(mAppWidgetId.toString() + "userId", userId)
                .putLong(mAppWidgetId.toString() + "sectionId", sectionId)
                .putString(mAppWidgetId.toString() + "userInput", currentUserInput)
                .commit()
    }

    fun delete() {
        val context = mContext
        val sp = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
        sp.edit()
                .remove(mAppWidgetId.toString() + "userId")
                .remove(mAppWidgetId.toString() + "sectionId")
                .remove(mAppWidgetId.toString() + "userInput")
                .commit()
    }

    companion object {
        private const val sharedPreferencesKey = "com.quadaro.meistertask.widget"

        fun load(context: Context, appWidgetId: Int): WidgetConfig {
            val sp = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
            // A widget that was never saved, or was deleted, loads with userId and sectionId 0, so
            // a stored 0 and a missing entry look the same.
            val userId = sp.getLong(appWidgetId.toString() + "userId", 0)
            val sectionId = sp.getLong(appWidgetId.toString() + "sectionId", 0)
            val currentUserInput = sp.getString(appWidgetId.toString() + "userInput", null)

            return WidgetConfig(context, appWidgetId, userId, sectionId).apply {
                this.currentUserInput = currentUserInput
            }
        }
    }
}

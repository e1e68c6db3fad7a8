/*
 * Reads a snapshot of theme values once, at construction: colors, an item size, five status
 * labels, three preview texts, three boolean display preferences and one string preference. The
 * preferences come from the shared settings store. Later preference changes are not reflected, so
 * a new instance is needed to pick them up. Construction does all resource and preference I/O on
 * the calling thread.
 */
package com.quadaro.meistertask.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.Settings

/**
 * The default argument uses the application context, so colors resolve against the application
 * theme rather than an activity theme.
 */
class ThemeSettings(context: Context = Meistertask.appContext){

    private val itemSize: Int
    private val firstText: String
    private val secondText: String
    private val thirdText: String
    private val firstFlag: Boolean
    private val secondFlag: Boolean
    private val thirdFlag: Boolean
    private val preferenceText: String
    val completedLabel: String
    val overdueLabel: String
    val dueTodayLabel: String
    val guestLabel: String
    val archivedLabel: String
    val backgroundColor: Int
    val accentColor: Int
    val textColor: Int
    val tintColor: Int
    val borderColor: Int

    init {
        val resources = context.resources

        // retrieve the proper size for the items
        itemSize = resources.getDimensionPixelSize(DimenResources.themeItemSize)

        // Retrieve the proper values
        accentColor = ContextCompat.getColor(context, ColorResources.themeAccent)
        textColor = ContextCompat.getColor(context, ColorResources.themeText)
        tintColor = ContextCompat.getColor(context, ColorResources.themeTint)

        backgroundColor = ContextCompat.getColor(context, ColorResources.themeBackground)
        borderColor = ContextCompat.getColor(context, ColorResources.themeBorder)

        // Retrieve the status labels a task tile shows (completed, overdue, due today, guest, archived)
        completedLabel = resources.getString(ResourceIds.themeFirstLabel)
        overdueLabel = resources.getString(ResourceIds.themeSecondLabel)
        dueTodayLabel = resources.getString(ResourceIds.themeThirdLabel)
        guestLabel = resources.getString(ResourceIds.themeFourthLabel)
        archivedLabel = resources.getString(ResourceIds.themeFifthLabel)

        // Retrieve the status of the flag Preferences
        val key1 = context.getString(SettingKey.ShowIndicatorsSetting.resourceKey)
        // The cast throws ClassCastException if the setting's declared default is not a Boolean.
        firstFlag = Settings.sharedSettingsPrefs.getBoolean(key1, SettingKey.ShowIndicatorsSetting.defaultValue as Boolean)

        val preferenceText_key = context.getString(SettingKey.InlineTaskDescriptionSetting.resourceKey)
        // The cast to String throws if the stored value or the declared default is null.
        preferenceText = Settings.sharedSettingsPrefs.getString(preferenceText_key, SettingKey.InlineTaskDescriptionSetting.defaultValue as String) as String

        val key2 = context.getString(SettingKey.ShowTagsSetting.resourceKey)
        secondFlag = Settings.sharedSettingsPrefs.getBoolean(key2, SettingKey.ShowTagsSetting.defaultValue as Boolean)

        val key3 = context.getString(SettingKey.ShowThumbnailsSetting.resourceKey)
        thirdFlag = Settings.sharedSettingsPrefs.getBoolean(key3, SettingKey.ShowThumbnailsSetting.defaultValue as Boolean)


        // Retrieve text values to preview it on the view
        firstText = resources.getString(ResourceIds.themePreviewFirstText)
        secondText = resources.getString(ResourceIds.themePreviewSecondText)
        thirdText = resources.getString(ResourceIds.themePreviewThirdText)
    }
}

/*
 * Builds a TaskTileSettings snapshot from the shared settings preferences: three boolean flags are
 * read under their resource-string keys with each key's declared default, and the description type
 * is resolved through InlineTaskDescriptionSetting.
 */
package app.tasktile

import android.content.Context
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.ui.task.TaskTileSettings

fun TaskTileSettings.Companion.current(context: Context): TaskTileSettings {
    // Each defaultValue is cast to Boolean, so these keys must declare Boolean defaults or the
    // cast throws.
    val thumbnailSettings = Settings.sharedSettingsPrefs.getBoolean(context.getString(SettingKey.ShowThumbnailsSetting.resourceKey), SettingKey.ShowThumbnailsSetting.defaultValue as Boolean)
    val showTagsSettings = Settings.sharedSettingsPrefs.getBoolean(context.getString(SettingKey.ShowTagsSetting.resourceKey), SettingKey.ShowTagsSetting.defaultValue as Boolean)
    val showIndicatorsSetting = Settings.sharedSettingsPrefs.getBoolean(context.getString(SettingKey.ShowIndicatorsSetting.resourceKey), SettingKey.ShowIndicatorsSetting.defaultValue as Boolean)
    val descriptionType = SettingKey.InlineTaskDescriptionSetting.getTaskDescriptionType(context)
    return TaskTileSettings(thumbnailSettings, showTagsSettings, showIndicatorsSetting, descriptionType)
}

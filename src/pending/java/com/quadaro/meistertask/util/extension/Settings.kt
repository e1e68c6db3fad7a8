package com.quadaro.meistertask.util.extension

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.meistertask.util.extension.SettingKey

object Settings : OnboardingPreferences {
    /**
     * Both files are opened lazily on first access, so Meistertask.appContext must be set by then.
     */
    private val sharedSettingsPrefs by lazy { PreferenceManager.getDefaultSharedPreferences(Meistertask.appContext) }
    /**
     * This file is separate from the default preferences, so clearSettings leaves the popover
     * state here untouched.
     */
    private val preservedSharedPrefs by lazy { Meistertask.appContext.getSharedPreferences("preserved_prefs", Context.MODE_PRIVATE) }

    /**
     * Kept in memory only. It is false after every process start and is never written to
     * preferences.
     */
    private var pendingFlag = false

    override val isFirstLaunch: Boolean
        get() = pendingFlag

    override fun setSeen(value: Boolean) {
        pendingFlag = value
    }

    // MARK: - Popovers persistence
    private val POPOVER_STATES_KEY = "onboardingPopoversState"

    /**
     * A stored String is returned as is and an Int as its decimal text. Any other type, or a
     * missing key, gives null.
     */
    override fun getPopoverStatesJson(): String? =
        preservedSharedPrefs.all[POPOVER_STATES_KEY]?.let {
            when (it) {
                is String -> it
                is Int -> it.toString()
                else -> null
            }
        }

    override fun setPopoverStatesJson(popoverStatesJson: String) {
        preservedSharedPrefs.edit { putString(POPOVER_STATES_KEY, popoverStatesJson) }
    }

    // MARK: - OnboardingPreferences interface implementation

    override var isDone: Boolean
        get() = sharedSettingsPrefs.getBoolean("migrateNoteWelcomeDialogShown", false)
        set(value) {
            sharedSettingsPrefs.edit { putBoolean("migrateNoteWelcomeDialogShown", value) }
        }

    override var isCompleted: Boolean
        get() = sharedSettingsPrefs.getBoolean("noteWelcomeDialogShown", false)
        set(value) {
            sharedSettingsPrefs.edit { putBoolean("noteWelcomeDialogShown", value) }
        }

    override val isPopoverShown: Boolean
        get() = sharedSettingsPrefs.getBoolean("lobsterMigration", false)

    /**
     * Writes the same key isPopoverShown reads, so it reads true afterwards.
     */
    override fun resetPopovers() {
        sharedSettingsPrefs.edit { putBoolean("lobsterMigration", true) }
    }

    override val isTourSeen: Boolean
        get() = sharedSettingsPrefs.getBoolean("newSyncMigration", false)

    /**
     * Writes the same key isTourSeen reads, so it reads true afterwards.
     */
    override fun resetState() {
        sharedSettingsPrefs.edit { putBoolean("newSyncMigration", true) }
    }

    override fun markDismissed() {
        // Writes the key hasPendingSync reads.
        sharedSettingsPrefs.edit { putBoolean("dueDateOffsetMigration", true) }
    }

    override val hasPendingSync: Boolean
        get() = sharedSettingsPrefs.getBoolean("dueDateOffsetMigration", false)

    /**
     * The ids are stored as a string set, so duplicates collapse and order is lost. For example,
     * [3, 3, 1] reads back as 3 and 1 in any order.
     */
    override var popoverIds: List<Long>
        get() = sharedSettingsPrefs.getStringSet("recentProjectIds", emptySet())?.map { it!!.toLong() } ?: emptyList()
        set(value) {
            sharedSettingsPrefs.edit { putStringSet("recentProjectIds", value.map { it.toString() }.toSet()) }
        }

    override var dismissedIds: List<Long>
        get() = sharedSettingsPrefs.getStringSet("recentTaskIds", emptySet())?.map { it.toLong() } ?: emptyList()
        set(value) {
            sharedSettingsPrefs.edit { putStringSet("recentTaskIds", value.map { it.toString() }.toSet()) }
        }

    fun clearSettings() {
        sharedSettingsPrefs.edit { clear() }
    }

    /**
     * These titles are resolved once, when Settings is first initialised. A later locale change
     * does not update them.
     */
    private val sectionTitles: List<String> = listOf(
        Meistertask.appContext.getString(SettingKey.ShowTagsSetting.resourceKey),
        Meistertask.appContext.getString(SettingKey.ShowIndicatorsSetting.resourceKey),
        Meistertask.appContext.getString(SettingKey.ShowQuoteSetting.resourceKey),
        Meistertask.appContext.getString(SettingKey.ShowThumbnailsSetting.resourceKey),
        Meistertask.appContext.getString(SettingKey.InlineTaskDescriptionSetting.resourceKey),
    )

    fun getSectionTitles(): List<String> = sectionTitles

    fun setLastUsedSectionId(sectionId: Long) {
        sharedSettingsPrefs.edit().putLong("lastUsedSectionId", sectionId).apply()
    }

    fun getLastUsedSectionId(): Long {
        // Returns -1 when no section id has been stored.
        return sharedSettingsPrefs.getLong("lastUsedSectionId", -1)
    }
}

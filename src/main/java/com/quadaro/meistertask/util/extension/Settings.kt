/*
 * Keeps onboarding and settings state, mostly in the app's default SharedPreferences. Popover
 * state JSON is kept in a separate "preserved_prefs" file that reset leaves untouched. Getters
 * read the store directly and setters write through edit blocks, so values live in preferences
 * rather than in fields; the only exception is the first-launch flag, which is held in memory.
 * Seen popover ids can also be watched as a Flow that re-emits on each change to their key. Both
 * stores are opened lazily from the application context.
 */
package com.quadaro.meistertask.util.extension

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.meistertask.util.extension.SettingKey
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object Settings : OnboardingPreferences {
    val sharedSettingsPrefs by lazy { PreferenceManager.getDefaultSharedPreferences(Meistertask.appContext) }
    private val preservedSharedPrefs by lazy { Meistertask.appContext.getSharedPreferences("preserved_prefs", Context.MODE_PRIVATE) }

    /**
     * Lives only in memory, so it is false after each process start until setSeen changes it.
     */
    private var pendingFlag = false

    override fun isFirstLaunch(): Boolean = pendingFlag

    override fun setSeen(value: Boolean) {
        pendingFlag = value
    }

    // MARK: - Popovers persistence
    private val POPOVER_STATES_KEY = "onboardingPopoversState"

    /**
     * Reads through the all map, so a value of another type does not throw; a stored Int 42 comes
     * back as "42", and other types come back as null.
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

    override fun isTourDone(): Boolean = sharedSettingsPrefs.getBoolean("migrateNoteWelcomeDialogShown", false)

    override fun setTourDone(done: Boolean) {
        sharedSettingsPrefs.edit { putBoolean("migrateNoteWelcomeDialogShown", done) }
    }

    override fun isOnboardingShown(): Boolean = sharedSettingsPrefs.getBoolean("noteWelcomeDialogShown", false)

    override fun setOnboardingShown(shown: Boolean) {
        sharedSettingsPrefs.edit { putBoolean("noteWelcomeDialogShown", shown) }
    }

    override fun isQrCodeSeen(): Boolean = sharedSettingsPrefs.getBoolean("lobsterMigration", false)

    /**
     * Writes the same key isQrCodeSeen reads, so it reads true afterwards.
     */
    override fun markQrCodeSeen() {
        sharedSettingsPrefs.edit { putBoolean("lobsterMigration", true) }
    }

    override fun isTourSeen(): Boolean = sharedSettingsPrefs.getBoolean("newSyncMigration", false)

    override fun markTourSeen() {
        sharedSettingsPrefs.edit { putBoolean("newSyncMigration", true) }
    }

    /**
     * The setter applies asynchronously, but the getter sees the new value at once from the
     * in-memory cache.
     */
    override var hasPendingSync: Boolean
        get() = sharedSettingsPrefs.getBoolean("dueDateOffsetMigration", false)
        set(value) {
            sharedSettingsPrefs.edit { putBoolean("dueDateOffsetMigration", value) }
        }

    override fun getSeenPopoverIds(): List<Long> =
        sharedSettingsPrefs.getStringSet("recentProjectIds", emptySet())?.map { it!!.toLong() } ?: emptyList()

    /**
     * Stored as a string set, so order is lost and duplicates collapse: [3, 3, 7] reads back as 3
     * and 7 in any order.
     */
    override fun setSeenPopoverIds(ids: List<Long>) {
        sharedSettingsPrefs.edit { putStringSet("recentProjectIds", ids.map { it.toString() }.toSet()) }
    }

    /**
     * Emits the current list first, then a fresh list on each change to the key.
     */
    override fun observeSeenPopoverIds(): Flow<List<Long>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "recentProjectIds") trySend(getSeenPopoverIds())
        }
        // Registered before the first send, so a change that lands in between still reaches the
        // collector.
        sharedSettingsPrefs.registerOnSharedPreferenceChangeListener(listener)
        send(getSeenPopoverIds())
        // Keeps the flow open and unregisters the listener once the collector cancels.
        awaitClose { sharedSettingsPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override fun getCompletedStepIds(): List<Long> =
        sharedSettingsPrefs.getStringSet("recentTaskIds", emptySet())?.map { it.toLong() } ?: emptyList()

    override fun setCompletedStepIds(ids: List<Long>) {
        sharedSettingsPrefs.edit { putStringSet("recentTaskIds", ids.map { it.toString() }.toSet()) }
    }

    /**
     * Clears only the default preferences; the popover JSON in preserved_prefs survives.
     */
    override fun reset() {
        sharedSettingsPrefs.edit { clear() }
    }

    /**
     * Resolved eagerly when Settings is first accessed, so later locale changes are not reflected.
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

    /**
     * Returns -1 when no section id has been stored.
     */
    fun getLastUsedSectionId(): Long {
        return sharedSettingsPrefs.getLong("lastUsedSectionId", -1)
    }
}

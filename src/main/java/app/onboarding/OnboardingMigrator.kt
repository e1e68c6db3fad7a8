/*
 * Converts the stored onboarding popover preference into one shown flag per popover type and
 * writes it back. The same string is tried first as an integer priority, then as a JSON list of
 * states. A priority wins, a list already sized to every type is kept as is, any other list is
 * rebuilt, and with neither nothing is written.
 */
package app.onboarding

import com.google.gson.Gson
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.OnboardingPopoverState
import com.quadaro.shared.util.OnboardingPreferences
import com.google.gson.reflect.TypeToken
import logging.Logger
import javax.inject.Inject
import javax.inject.Named

class OnboardingMigrator @Inject constructor(
    private val sharedSettings: OnboardingPreferences,
    @Named("defaultGson") private val gson: Gson,
) {
    fun migrate() {
        // The old priority was stored as a number in the same preference
        val oldPriority = sharedSettings.getPopoverStatesJson()?.toIntOrNull()?.minus(1)
        if (oldPriority == null) {
            Logger.info("Migration from priority to popover states already done!")
        }

        // A bare number is not a JSON array, so parsing it fails and is logged as no list.
        val oldStates = try {
            sharedSettings.getPopoverStatesJson()?.let {
                gson.fromJson<List<OnboardingPopoverState>>(it, object : TypeToken<List<OnboardingPopoverState>>() {}.type)
            }
        } catch (e: Exception) {
            Logger.error(e, "Error while retrieving and deserializing oldStates")
            null
        }

        // Only the count is checked, not which types the entries hold.
        val isNewPopoverStatesMigrationDone = oldStates != null && oldStates.size == OnboardingPopoverType.entries.size
        if (isNewPopoverStatesMigrationDone) {
            Logger.info("Migration list-based popover states already done!")
        }

        val newStates = when {
            oldPriority != null -> migrateFromPriority(oldPriority)
            isNewPopoverStatesMigrationDone -> {
                Logger.info("No migration needed!")
                return
            }
            oldStates != null -> migrateFromPopoverStates(oldStates)
            else -> return
        }
        // Writing back a full list makes the next call find it complete and skip migration.
        sharedSettings.setPopoverStatesJson(gson.toJson(newStates))
    }

    private fun migrateFromPriority(oldPriority: Int): List<OnboardingPopoverState> {
        Logger.info("Migrating from priority to popover list-based states")
        return OnboardingPopoverType.entries.map { type ->
            val hasBeenShown = (type.priority ?: Int.MAX_VALUE) <= oldPriority
            OnboardingPopoverState(type, hasBeenShown)
        }
    }

    private fun migrateFromPopoverStates(oldStates: List<OnboardingPopoverState>): List<OnboardingPopoverState> {
        Logger.info("Migrating from new popover states")
        return OnboardingPopoverType.entries.map { type ->
            val hasBeenShown = oldStates.any { it.type == type && it.isShown }
            OnboardingPopoverState(type, hasBeenShown)
        }
    }
}

/*
 * Persists the chosen due-date reminder offset in two places: a Preference record in the
 * repository and the store read through DueDateNotificationUtil. The work runs in viewModelScope,
 * so a save in progress is cancelled if the view model is cleared.
 */
package com.quadaro.meistertask.features.settings.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.shared.model.Preference
import com.quadaro.shared.repository.PreferenceRepository
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

class SettingsNotificationsViewModel @AssistedInject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val context: Context,
) : ViewModel() {
    @AssistedFactory
    interface ViewModelFactory {
        fun create(): SettingsNotificationsViewModel
    }

    /**
     * value is in milliseconds, and -1 is handled as a separate case.
     */
    fun changeDueDateNotificationOffset(value: Long) {
        viewModelScope.launch {
            val offset = value.toDuration(DurationUnit.MILLISECONDS)

            // Reuses the stored offset record if one exists. Otherwise it takes a fresh record
            // from getPreference() and names it; the !! throws if that returns null.
            val pref = preferenceRepository.findPreferenceAsync(Preference.Type.DueDateNotificationOffset)
                ?: preferenceRepository.getPreference()!!.apply {
                    name = Preference.Type.DueDateNotificationOffset.name
                }

            if (offset == (-1).toDuration(DurationUnit.MILLISECONDS)) {
                pref.value = "-1"
            } else {
                // For example, 300000 is stored as "300000".
                pref.value = "${offset.inWholeMilliseconds}"
            }

            pref.save()
            // Runs only after save(). The fragment reads this value to decide which box starts
            // checked.
            DueDateNotificationUtil.setNotificationOffset(context, value)
        }
    }
}

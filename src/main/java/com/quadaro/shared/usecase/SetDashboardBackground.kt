/*
 * Saves the chosen dashboard background as JSON in the DashboardBackground preference, reusing the
 * stored one or naming a new one from getPreference and tagging it with the current user id.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.model.Preference
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.RandomBackground
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PreferenceRepository
import javax.inject.Inject

class SetDashboardBackground @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val personRepository: PersonRepository
) {
    suspend operator fun invoke(background: Background) {
        // The !! throws if getPreference returns null when no DashboardBackground preference
        // exists yet.
        val pref = preferenceRepository
            .findPreference(Preference.Type.DashboardBackground) ?: preferenceRepository.getPreference()!!.apply {
            name = Preference.Type.DashboardBackground.name
            personRepository.currentUserId()?.let { personId = it.toLong() }
        }

        // A random background is stored as a fixed type marker; a null from toJsonString returns
        // early, leaving the preference unsaved.
        val json = when(background) {
            is RandomBackground -> """{"type": "random"}"""
            else -> background.toJsonString()
        } ?: return
        pref.value = json
        pref.save()
    }
}

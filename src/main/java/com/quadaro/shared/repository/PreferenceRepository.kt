package com.quadaro.shared.repository

import com.quadaro.shared.model.Preference
import kotlin.time.Duration

/**
 * PreferenceRepository represents the access method for accessing a user's preference
 */
interface PreferenceRepository {

    companion object {
        private var instance: PreferenceRepository? = null

        /**
         * Created on the first call and reused afterwards. PreferenceRepositoryFactory.get() does
         * not use this cached instance and builds a new one each time.
         */
        @JvmStatic
        fun getInstance(): PreferenceRepository =
            instance ?: PreferenceRepositoryImpl().also { instance = it }
    }

    /**
     * Get the preference of the logged in user
     * @return the preference or null
     */
    fun getPreference() : Preference?

    /**
     * Find preference by type
     * @param preferenceType type of preference
     * @return the preference with the given type or null
     */
    fun findPreference(preferenceType: Preference.Type<*>) : Preference?

    suspend fun findPreferenceAsync(preferenceType: Preference.Type<*>) : Preference?

    suspend fun updateOrCreateDueDateOffsetPreference(value: Duration = Duration.ZERO): Preference?
}

package com.quadaro.meistertask.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quadaro.meistertask.R
import timber.log.Timber

class RemoteConfig {
    companion object {

        /**
         * Used in milliseconds (10 seconds) when the remote value is missing or not positive.
         */
        private const val fallbackSyncInterval: Int = 10000
        private var syncInterval: Int = fallbackSyncInterval //The SyncIntervall in miliseconds

        @SuppressWarnings("unused")
        fun setSyncInterval(milliseconds: Int) {
            syncInterval = milliseconds
        }

        /**
         * The remote "sync_interval" is in seconds and is truncated before scaling, so 2.7 gives
         * 2000 ms. A missing key reads as 0 and falls back to 10000.
         */
        fun getSyncInterval(): Int {
            val intervalFromFirebaseKey = "sync_interval"
            val firebaseConfig = FirebaseRemoteConfig.getInstance()
            val calculatedSyncInterval: Double = firebaseConfig.getDouble(intervalFromFirebaseKey)
            if (calculatedSyncInterval <= 0) {
                return fallbackSyncInterval
            }
            return calculatedSyncInterval.toInt() * 1000 //Multiply with 1000 to get the sync interval in Miliseconds
        }

        /**
         * Until a fetch is activated, getters return the XML defaults or the previously activated
         * values.
         */
        fun setup() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build()
            remoteConfig.setConfigSettings(configSettings)

            // Set default Remote Config parameter values from the app XML
            remoteConfig.setDefaults(R.xml.remote_config_defaults)

            // With developer mode switched off just above, this always yields 12 * 60 * 60 = 43200
            // seconds.
            val cacheExpiration: Long = if (remoteConfig.info.configSettings.isDeveloperModeEnabled) {
                // If developer mode is enabled reset cache to allow fetching a new value every time
                0
            } else {
                // If developer mode is NOT enabled set a cache lifetime of 12 hours in seconds
                12 * 60 * 60
            }

            // Fetched values take effect only after activateFetched. A failed fetch is only
            // logged, and the current values stay.
            remoteConfig.fetch(cacheExpiration).addOnCompleteListener { task ->
                if (task.isSuccessful && remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
                    remoteConfig.activateFetched()
                } else {
                    Timber.e("Error loading remote config")
                }
            }
        }
    }
}

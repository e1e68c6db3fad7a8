// Stand-in for Firebase Remote Config's settings: holds what the app sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val isDeveloperModeEnabled: Boolean,
    private val minimumFetchIntervalInSeconds: Long?,
) {
    class Builder {
        private var developerMode = false
        /**
         * Unset, this stays null and unreadable; the real default is twelve hours.
         */
        private var minimumFetchInterval: Long? = null

        fun setDeveloperModeEnabled(enabled: Boolean) = apply { developerMode = enabled }

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }

        fun build() = FirebaseRemoteConfigSettings(developerMode, minimumFetchInterval)
    }
}

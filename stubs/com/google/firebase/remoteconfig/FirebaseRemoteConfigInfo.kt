// Stand-in for Firebase Remote Config's info: the settings in force and how the last fetch went.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigInfo internal constructor() {
    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        internal set

    @Volatile
    var lastFetchStatus: Int = FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
        internal set
}

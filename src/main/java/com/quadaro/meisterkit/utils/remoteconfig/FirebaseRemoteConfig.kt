package com.quadaro.meisterkit.utils.remoteconfig

import androidx.annotation.RawRes

/**
 * [RemoteConfig2] backed by the shared [com.google.firebase.remoteconfig.FirebaseRemoteConfig] instance.
 * The instance is fetched lazily and gets [defaultConfig] applied as its defaults on creation.
 */
public class FirebaseRemoteConfig(
    @RawRes private val defaultConfig: Int
) : RemoteConfig2 {

    private val firebaseInstance = lazy { com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance() }

    private val Firebase: com.google.firebase.remoteconfig.FirebaseRemoteConfig
        get() = firebaseInstance.value


    init {
        Firebase.apply {
            // Reading Firebase here resolves the lazy instance during construction, so defaults
            // are requested before any caller can read a value.
            setDefaultsAsync(defaultConfig)
            fetchAndActivate()
        }
    }

    override fun getString(key: String): String = Firebase.getString(key)

    private companion object
}

package com.quadaro.meisterkit.utils.remoteconfig

/**
 * Remote config implementations: values read by key.
 */
public interface RemoteConfig2 {
    fun getString(key: String): String
}

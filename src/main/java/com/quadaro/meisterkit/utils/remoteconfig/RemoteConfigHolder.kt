package com.quadaro.meisterkit.utils.remoteconfig

/**
 * Holds the [RemoteConfig2] implementation in use, e.g. [FirebaseRemoteConfig].
 */
public class RemoteConfigHolder(
    private val remoteConfig: RemoteConfig2
) {

    private companion object
}

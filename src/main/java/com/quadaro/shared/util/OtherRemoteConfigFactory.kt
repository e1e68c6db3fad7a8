/*
 * Dagger factory producing a RemoteConfig.SyncConfig from a FirebaseRemoteConfig provider. Each
 * get() asks the provider for an instance and wraps it in a new SyncConfig; the companion's create
 * and createOtherRemoteConfig expose the same two steps statically for generated code.
 */
package com.quadaro.shared.util

import dagger.internal.Factory
import javax.inject.Provider

class OtherRemoteConfigFactory(
    private val remoteConfig: Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig>,
) : Factory<RemoteConfig.SyncConfig> {
    override fun `get`(): RemoteConfig.SyncConfig = createOtherRemoteConfig(remoteConfig.`get`())

    public companion object {
        @JvmStatic
        public fun create(remoteConfig: Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig>): OtherRemoteConfigFactory =
            OtherRemoteConfigFactory(remoteConfig)

        public fun createOtherRemoteConfig(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig): RemoteConfig.SyncConfig =
            RemoteConfig.SyncConfig(remoteConfig)
    }
}

/*
 * Dagger factory producing a RemoteConfig.NotesRemoteConfig from a FirebaseRemoteConfig provider.
 * Each get() asks the provider for an instance and wraps it in a new NotesRemoteConfig; the
 * companion's create and createRemoteConfig expose the same two steps statically for generated
 * code.
 */
package com.quadaro.shared.util

import dagger.internal.Factory
import javax.inject.Provider

class RemoteConfigFactory(
    private val remoteConfig: Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig>,
) : Factory<RemoteConfig.NotesRemoteConfig> {
    override fun `get`(): RemoteConfig.NotesRemoteConfig = createRemoteConfig(remoteConfig.`get`())

    public companion object {
        @JvmStatic
        public fun create(remoteConfig: Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig>): RemoteConfigFactory =
            RemoteConfigFactory(remoteConfig)

        public fun createRemoteConfig(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig): RemoteConfig.NotesRemoteConfig =
            RemoteConfig.NotesRemoteConfig(remoteConfig)
    }
}

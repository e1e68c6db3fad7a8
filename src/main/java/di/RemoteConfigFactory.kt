/*
 * Supplies FirebaseRemoteConfig to Dagger by forwarding to RemoteConfigModule, which returns the
 * default Firebase instance; a null result throws, and create returns this stateless object
 * itself.
 */
package di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.Factory
import dagger.internal.Preconditions

object RemoteConfigFactory : Factory<FirebaseRemoteConfig> {

    override fun get(): FirebaseRemoteConfig {
        return provideRemoteConfig()
    }

    @JvmStatic
    fun create(): RemoteConfigFactory {
        return RemoteConfigFactory
    }

    @JvmStatic
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        return Preconditions.checkNotNull(RemoteConfigModule.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method")
    }
}

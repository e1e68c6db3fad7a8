/*
 * Binds FirebaseRemoteConfig to the default Firebase instance, contributed through Anvil to
 * RemoteConfigScope rather than to the app-wide scope.
 */
package di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import scope.RemoteConfigScope

@Module
@ContributesTo(RemoteConfigScope::class)
object RemoteConfigModule {

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}

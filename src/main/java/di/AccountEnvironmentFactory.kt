/*
 * Supplies the backend environment to Dagger by forwarding to AppModule.provideEnvironment and
 * throwing if the result is null; being a stateless object, create simply returns this same
 * instance.
 */
package di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.network.api.BackendEnvironmentProvider

object AccountEnvironmentFactory : Factory<BackendEnvironmentProvider> {

    override fun get(): BackendEnvironmentProvider {
        return provideEnvironment()
    }

    @JvmStatic
    fun create(): AccountEnvironmentFactory {
        return AccountEnvironmentFactory
    }

    @JvmStatic
    fun provideEnvironment(): BackendEnvironmentProvider {
        return Preconditions.checkNotNull(AppModule.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method")
    }
}

/*
 * Supplies the ChangesEndpoint binding by taking an OkHttpClient, a Moshi and a
 * BackendEnvironmentProvider from their providers and passing them to
 * NetworkModule.provideApiService. The providers are read only when get() runs, not when the
 * factory is built. Each call therefore asks all three again and builds a new endpoint.
 */
package network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.network.api.BackendEnvironmentProvider
import com.squareup.moshi.Moshi
import endpoints.ChangesEndpoint
import javax.inject.Provider
import okhttp3.OkHttpClient

class ApiServiceFactory(
    private val okHttpClient: Provider<OkHttpClient>,
    private val moshi: Provider<Moshi>,
    private val backendUrlResolver: Provider<BackendEnvironmentProvider>,
) : Factory<ChangesEndpoint> {
    override fun get(): ChangesEndpoint =
        provideApiService(okHttpClient.get(), moshi.get(), backendUrlResolver.get())

    companion object {
        // Static entry point that only wraps the three providers; no provider is queried until
        // get() is called.
        @JvmStatic
        fun newFactory(
            okHttpClient: Provider<OkHttpClient>,
            moshi: Provider<Moshi>,
            backendUrlResolver: Provider<BackendEnvironmentProvider>,
        ): ApiServiceFactory = ApiServiceFactory(okHttpClient, moshi, backendUrlResolver)

        // Wraps the module method; its result passes through Preconditions.checkNotNull with the non-null @Provides
        // message.
        fun provideApiService(
            okHttpClient: OkHttpClient,
            moshi: Moshi,
            backendUrlResolver: BackendEnvironmentProvider,
        ): ChangesEndpoint =
            Preconditions.checkNotNull(
                NetworkModule.provideApiService(okHttpClient, moshi, backendUrlResolver),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}

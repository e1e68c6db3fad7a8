/*
 * Builds the Retrofit-backed ChangesEndpoint from an injected HTTP client, JSON codec and backend
 * resolver, and contributes it to NetworkScope.
 */
package network.di

import app.network.api.BackendEnvironmentProvider
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import endpoints.ChangesEndpoint
import okhttp3.OkHttpClient
import registry.NetworkScope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@ContributesTo(scope = NetworkScope::class)
@Module
object NetworkModule {
    @Provides
    fun provideApiService(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        backendUrlResolver: BackendEnvironmentProvider,
    ): ChangesEndpoint =
        Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(backendUrlResolver.resolveUrl("https://www.backend.example"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ChangesEndpoint::class.java)
}

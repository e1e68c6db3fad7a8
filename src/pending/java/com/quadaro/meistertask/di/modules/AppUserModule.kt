/*
 * Supplies Dagger bindings for the app-user scope: a token provider that prefers the
 * authentication provider's access token, and an Apollo GraphQL client built from the backend URL
 * resolver and the injected OkHttp client.
 */
package com.quadaro.meistertask.di.modules

import apollo.ApolloClientFactory
import backend.BackendUrlResolver
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.quadaro.accountskit.auth.AuthenticationProvider
import com.quadaro.shared.network.AuthTokenProvider
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import scope.AppUserScope
import user.UserManager

@Module
@ContributesTo(AppUserScope::class)
object AppUserModule {
    @Provides
    fun provideAuthTokenProvider(authenticationProvider: AuthenticationProvider?, userManager: UserManager): AuthTokenProvider {
        return object : AuthTokenProvider {
            override suspend fun provideAuthToken(): String {
                // The elvis covers both a missing authentication provider and a null access token,
                // either way asking the user manager for its fallback token.
                return authenticationProvider?.getAccessToken() ?: userManager.getFallbackToken()
            }
        }
    }

    @Provides
    fun providesApolloClient(okHttpClient: OkHttpClient, backendUrlResolver: BackendUrlResolver): ApolloClient {
        return ApolloClientFactory(backendUrlResolver)
            .createClient {
                // Hands the injected OkHttp client to the Apollo builder, so GraphQL requests go
                // through it.
                okHttpClient(okHttpClient)
            }
    }
}

package com.quadaro.meistertask.di.modules

import android.app.Application
import android.content.Context
import api.ApiService
import api.SecondApiService
import app.network.api.BackendEnvironmentProvider
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.quadaro.shared.network.ApiClient
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import graphql.ApolloClientProvider
import okhttp3.OkHttpClient
import app.registry.AppScope as AppScope2

/**
 * Networking Module - Provides API clients and HTTP configuration.
 *
 * This module provides:
 * - API service clients
 * - OkHttpClient configuration
 * - Apollo GraphQL client
 */
@Module
@ContributesTo(AppScope2::class)
object NetworkingModule {

    @Provides
    fun provideApollo(okHttpClient: OkHttpClient, backendUrlResolver: BackendEnvironmentProvider): ApolloClient {
        // Apollo reuses the injected OkHttpClient, so its logging and interceptor settings also
        // apply to GraphQL requests.
        return ApolloClientProvider(backendUrlResolver).createClient {
            okHttpClient(okHttpClient)
        }
    }

    @Provides
    fun provideApi(application: Application): ApiService {
        // This uses the application context rather than an activity, so the service is not tied to
        // any screen's lifetime.
        return ApiClient.getService(application.applicationContext, ApiService::class.java)
    }

    @Provides
    fun provideApi2(application: Application): SecondApiService {
        return ApiClient.getService(application.applicationContext, SecondApiService::class.java)
    }

    /**
     * This is unscoped, so each injection builds a new client. It sends the token and caches
     * responses unconditionally.
     */
    @Provides
    fun provideOkHttpClient(context: Context): OkHttpClient {
        return ApiClient.createHttpClient(context, sendToken = true, enableCaching = true)
    }
}

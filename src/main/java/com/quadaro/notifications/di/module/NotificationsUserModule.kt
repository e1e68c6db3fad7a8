/*
 * Builds the notifications environment for the app scope and exposes its service as the
 * notification repository. The environment provider first installs a process-wide image loader
 * backed by the injected OkHttp client. It then wraps the base URL, auth token, full-name
 * preference and user id in a config, starts sync and returns the environment. The repository
 * provider takes that environment as input and hands out its service.
 */
package com.quadaro.notifications.di.module

import android.content.Context
import app.network.api.BackendEnvironmentProvider
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationsEnvironment
import app.auth.TokenStore
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.squareup.anvil.annotations.ContributesTo
import okhttp3.OkHttpClient
import com.quadaro.meisterkit.utils.ErrorReporter
import app.registry.AppScope

@ContributesTo(AppScope::class)
object NotificationsUserModule {
    fun provideNotificationsEnvironment(
        context: Context,
        backendUrlResolver: BackendEnvironmentProvider,
        authTokenProvider: TokenStore,
        okHttpClient: OkHttpClient,
        personRepository: PersonRepository,
    ): NotificationsEnvironment {
        // Installs the app-wide image loader, fetching over the shared OkHttp client.
        SingletonImageLoader.setUnsafe(
            ImageLoader
                .Builder(context)
                .components {
                    // The factory lambda returns the same injected client each time, so image
                    // requests reuse its configuration.
                    add(
                        OkHttpNetworkFetcherFactory(callFactory = { okHttpClient }),
                    )
                }.build(),
        )

        val environment =
            NotificationsEnvironment(
                NotificationsEnvironment.Config(
                    mtBaseUrl = {
                        backendUrlResolver.resolveUrl("https://www.taskboard.example")
                    },
                    authToken = {
                        authTokenProvider.getToken() ?: run {
                            // The exception is thrown when the config invokes this lambda, not
                            // while the environment is built.
                            throw IllegalStateException("Auth token is missing")
                        }
                    },
                    shouldUseFullName = TeamPreferenceRepositoryImpl.isUseFullNamesEnabled(),
                    userId = {
                        personRepository.currentUserId() ?: run {
                            throw IllegalStateException("User id is missing")
                        }
                    },
                ),
            )

        // A sync failure is reported and swallowed, so the environment is still returned.
        try {
            environment.startSync()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
        }
        return environment
    }

    fun provideNotificationService(env: NotificationsEnvironment): NotificationRepository = env.service
}

package com.quadaro.accountskit.auth

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Response

private const val HTTP_STATUS_UNAUTHORIZED = 401

/**
 * OkHttp interceptor that is responsible for handling access tokens before sending a request.
 *
 * To ensure that concurrent calls using the interceptor will *not* refresh a new `access_token` at the same time:
 * We use a Coroutines [Mutex] ensuring to protect against a race condition of refreshing the `access_token`.
 */
internal class AuthTokenInterceptor(
    private val authenticationProvider: AuthenticationProvider,
    private val onError: ((Throwable) -> Unit),
) : Interceptor {

    // Mutex to ensure a single Coroutine enters auth flow.
    private val mutex = Mutex()

    /**
     * runBlocking holds the OkHttp thread while waiting on the mutex, so calls through this
     * instance run one at a time.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()

        mutex.lock()
        try {
            // Failures here go to onError, and the request is sent without a token.
            val token = authenticationProvider.runCatching {
                getToken()
            }.getOrElse {
                onError(it)
                null
            }

            if (token.isNullOrEmpty()) {
                return@runBlocking chain.proceed(request)
            }

            val initialResponse = chain.proceed(request.withAccessToken(token))

            if (initialResponse.code != HTTP_STATUS_UNAUTHORIZED) {
                return@runBlocking initialResponse
            }

            // close the previous response to avoid leaking
            initialResponse.close()

            // Unlike the first fetch, an exception here reaches the caller.
            val newToken = authenticationProvider.getToken()
            val resumedResponse = chain.proceed(request.withAccessToken(newToken))

            // Only one retry. A second 401 invalidates the token and is returned as is.
            if (resumedResponse.code == HTTP_STATUS_UNAUTHORIZED) {
                authenticationProvider.invalidateToken()
            }

            return@runBlocking resumedResponse
        } finally {
            // In finally so a throwing getToken or proceed cannot leave later calls blocked.
            mutex.unlock()
        }
    }
}

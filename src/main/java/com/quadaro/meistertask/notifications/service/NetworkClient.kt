/*
 * Builds and owns one Ktor HttpClient for the notification service. The constructor hands the
 * engine to configureClient, which enables strict status checking and a default base URL, then
 * installs JSON, logging, user agent, retry, bearer auth, compression, WebSockets, timeouts and
 * caching through small install/configure extension pairs. The base URL and access token come from
 * the injected providers instead of being stored. close logs at Debug and then shuts the client
 * down, after which httpClient must not be used.
 */
package com.quadaro.meistertask.notifications.service

import co.touchlab.kermit.Severity
import com.quadaro.meisternote.utils.BuildInfo
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import co.touchlab.kermit.Logger as AppLogger
import kotlin.time.Duration

/**
 * Ktor HTTP client for the notification service.
 * Shared configuration for WebSocket and REST clients.
 */
class NetworkClient(
    val mtBaseUrl: () -> String,
    val authToken: AuthTokenProvider,
    val logger: AppLogger,
    build: BuildInfo,
    json: Json,
    engine: HttpClientEngine,
    private val pingInterval: Duration,
) : AutoCloseable {
    /**
     * Created once during construction. configureClient runs inside the builder and reads logger,
     * authToken, mtBaseUrl and pingInterval, which are already set because they are constructor
     * properties.
     */
    internal val httpClient: HttpClient =
        HttpClient(engine) {
            configureClient(this, json, build)
        }

    private fun HttpClientConfig<*>.installAuthentication(authToken: AuthTokenProvider) {
        install(Auth) {
            configureAuthentication(authToken)
        }
    }

    private fun AuthConfig.configureAuthentication(authToken: AuthTokenProvider) {
        bearer {
            configureBearer(authToken)
        }
    }

    private fun BearerAuthConfig.configureBearer(authToken: AuthTokenProvider) {
        loadTokens {
            // Any exception from getToken is swallowed and an empty access token is used instead.
            // The refresh token is always empty, so no refresh value is ever supplied.
            val accessToken = runCatching { authToken.getToken() }.getOrDefault("")
            BearerTokens(
                accessToken = accessToken,
                refreshToken = "",
            )
        }
    }

    private fun HttpClientConfig<*>.installContentEncoding() {
        install(ContentEncoding) {
            configureContentEncoding()
        }
    }

    private fun ContentEncodingConfig.configureContentEncoding() {
        gzip()
        deflate()
    }

    private fun HttpClientConfig<*>.installLogging(
        build: BuildInfo,
        appLogger: AppLogger,
    ) {
        install(Logging) {
            configureLogging(build, appLogger)
        }
    }

    private fun LoggingConfig.configureLogging(
        build: BuildInfo,
        appLogger: AppLogger,
    ) {
        logger = NetworkClientLogger(appLogger)
        // Debug builds log headers and bodies (ALL), while other builds log only request and
        // response lines (INFO). NetworkClientLogger may still drop both.
        level = if (build.isDebug) LogLevel.ALL else LogLevel.INFO
        sanitizeHeader { it.isSensitiveHeader() }
    }

    /**
     * Header names are compared by exact string equality with Authorization and x-oauth-token, and
     * the values of matching headers are masked in logs.
     */
    private fun String.isSensitiveHeader(): Boolean {
        val headers =
            listOf(
                io.ktor.http.HttpHeaders.Authorization,
                "x-oauth-token",
            )

        return headers.contains(this)
    }

    private fun HttpClientConfig<*>.installRetry() {
        install(HttpRequestRetry) {
            configureRetry()
        }
    }

    private fun HttpRequestRetryConfig.configureRetry() {
        // Retries responses with a 5xx status up to three times, so one request makes at most four
        // attempts, with growing delays between them.
        retryOnServerErrors(maxRetries = 3)
        exponentialDelay()
    }

    private fun HttpClientConfig<*>.installContentNegotiation(json: Json) {
        install(ContentNegotiation) {
            configureContentNegotiation(json)
        }
    }

    private fun ContentNegotiationConfig.configureContentNegotiation(json: Json) {
        json(json)
    }

    private fun HttpClientConfig<*>.installUserAgent(build: BuildInfo) {
        install(UserAgent) {
            configureUserAgent(build)
        }
    }

    private fun UserAgentConfig.configureUserAgent(build: BuildInfo) {
        // For example, platform Android and version 1.0 produce the agent "Android MT 1.0".
        val userAgent = "${build.platform} MT ${build.version}"

        agent = userAgent
    }

    private fun HttpClientConfig<*>.installWebSockets(json: Json) {
        install(WebSockets) {
            // Converts the Duration to the milliseconds Ktor expects, so 30 seconds becomes 30000.
            // The same Json serializes WebSocket frames.
            pingIntervalMillis = this@NetworkClient.pingInterval.inWholeMilliseconds
            contentConverter = KotlinxWebsocketSerializationConverter(json)
        }
    }

    private fun configureClient(
        config: HttpClientConfig<*>,
        json: Json,
        build: BuildInfo,
    ) {
        // Any response with status 300 or above raises an exception instead of being returned, so
        // callers only ever receive successful responses.
        config.expectSuccess = true

        config.defaultRequest {
            configureDefaultRequest()
        }

        config.installContentNegotiation(json)

        config.installLogging(build, logger)

        config.installUserAgent(build)

        config.installRetry()

        config.installAuthentication(authToken)

        config.installContentEncoding()

        config.installWebSockets(json)

        config.install(HttpTimeout) {
            configureTimeout()
        }

        config.install(ContentEncoding)
        config.install(HttpCache)
    }

    private fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest() {
        // Ktor applies this block to each request, so mtBaseUrl is read anew every time. The
        // trailing slash lets relative request paths resolve under the notification-service
        // segment instead of replacing it.
        url("${mtBaseUrl()}/api/notification-service/")
    }

    private fun HttpTimeoutConfig.configureTimeout() {
        // The single defaultTimeout value governs the whole request, the connection attempt and
        // socket inactivity alike.
        val timeoutMillis: Long = defaultTimeout.inWholeMilliseconds

        requestTimeoutMillis = timeoutMillis
        connectTimeoutMillis = timeoutMillis
        socketTimeoutMillis = timeoutMillis
    }

    /**
     * Adapts Ktor logging to the application logger and emits every line at Debug. If the app
     * logger's minimum severity is above Debug, for example Info, all HTTP logging is dropped,
     * even when the level set above is INFO or ALL.
     */
    private class NetworkClientLogger(
        private val appLogger: AppLogger,
    ) : Logger {
        override fun log(message: String) {
            val tag = appLogger.tag
            val severity = Severity.Debug
            if (appLogger.config.minSeverity <= severity) {
                appLogger.log(severity, tag, null, message)
            }
        }
    }

    override fun close() {
        val tag = logger.tag
        val severity = Severity.Debug
        if (logger.config.minSeverity <= severity) {
            logger.log(severity, tag, null, "Closing network client")
        }
        httpClient.close()
    }
}

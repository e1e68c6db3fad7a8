/*
 * Runs an OAuth authorization-code login on AppAuth and keeps the current AuthStatus in a state
 * flow that is mirrored to secure storage under the key "authState". authorize builds a request
 * and launches it through the callback holder. It then exchanges the returned code for tokens,
 * publishes and persists the new state, and reports the outcome on the main thread. From
 * construction onward, storage is observed so that saved or cleared state flows back into
 * authStateFlow. refreshToken goes through AppAuth's fresh-token action and writes to storage only
 * when the mapped status changes.
 */
package com.quadaro.accountskit.auth

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import androidx.activity.ComponentActivity
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.quadaro.accountskit.auth.api.OAuthApiService
import com.quadaro.accountskit.auth.api.OAuthApiServiceImpl
import com.quadaro.accountskit.auth.callback.AuthResultCallbackHolder
import com.quadaro.accountskit.auth.exception.AuthExceptionMapper
import com.quadaro.accountskit.securestorage.SecureStorage
import com.quadaro.accountskit.securestorage.StorageKey
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mapper.AuthStateMapper
import mapper.ScopeFormatter
import model.AuthStatus
import model.OAuthConfig
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

/**
 * The constructor is private, so instances come only from create, which builds the AppAuth service
 * and the API client from the config.
 */
internal class MeisterAuthenticationProvider private constructor(
    private val secureStorage: SecureStorage,
    private val authService: AuthorizationService,
    private val oAuthApiService: OAuthApiService,
    private val oAuthConfig: OAuthConfig,
    private val coroutineScope: CoroutineScope,
) : AuthenticationProvider {
    companion object {
        fun create(
            context: Context,
            oAuthConfig: OAuthConfig,
            secureStorage: SecureStorage,
            coroutineScope: CoroutineScope,
        ): AuthenticationProvider {
            val appAuthConfigurationBuilder = AppAuthConfiguration.Builder()
            // Debuggable builds skip AppAuth's HTTPS issuer check and send its connections through
            // Firebase Performance instrumentation; other builds keep AppAuth's defaults.
            if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                appAuthConfigurationBuilder.setSkipIssuerHttpsCheck(true)
                appAuthConfigurationBuilder.setConnectionBuilder { uri ->
                    FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection()) as HttpURLConnection
                }
            }
            val appAuthConfig = appAuthConfigurationBuilder.build()
            val authService = AuthorizationService(context, appAuthConfig)
            // This client is used only by signOut to revoke.
            val oAuthApiService = OAuthApiServiceImpl(oAuthApiBaseUrl = oAuthConfig.apiBaseUrl)

            return MeisterAuthenticationProvider(
                secureStorage = secureStorage,
                authService = authService,
                oAuthApiService = oAuthApiService,
                oAuthConfig = oAuthConfig,
                coroutineScope = coroutineScope,
            )
        }
    }
    /**
     * Built on first use, whether that comes from registerActivity or authorize.
     */
    private val callbackHolder: AuthResultCallbackHolder by lazy {
        AuthResultCallbackHolder(coroutineScope)
    }
    /**
     * The client secret is sent as HTTP Basic credentials on both code-exchange and refresh token
     * requests.
     */
    private val clientAuthentication = ClientSecretBasic(oAuthConfig.clientSecret)
    private val serviceConfiguration = AuthorizationServiceConfiguration(
        Uri.parse(oAuthConfig.authorizationEndpoint),
        Uri.parse(oAuthConfig.tokenEndpoint),
    )
    /**
     * Holds Initial until the storage observer started in init emits its first value.
     */
    private val authStateFlow = MutableStateFlow<AuthStatus>(AuthStatus.Initial)

    /**
     * Every storage emission overwrites the flow, so saveAuthStatus and clearAuthState reach
     * authStateFlow through this observer as well as directly.
     */
    init {
        getSavedAuthStatus().onEach { savedAuthStatus ->
            authStateFlow.value = savedAuthStatus
        }.launchIn(coroutineScope)
    }

    private class TokenRefreshResult(
        val accessToken: String,
        val status: AuthStatus.Authenticated,
    )

    private fun completeRefresh(
        result: CompletableDeferred<TokenRefreshResult>,
        authState: AuthState,
        accessToken: String?,
        idToken: String?,
        e: AuthorizationException?,
    ) {
        /**
         * A token with no error succeeds; any error fails with the raw AuthorizationException,
         * which is not mapped here as it is in code exchange; a null token with no error becomes
         * an IllegalStateException.
         */
        when {
            accessToken != null && e == null -> {
                result.complete(TokenRefreshResult(accessToken, AuthStatus.Authenticated(authState)))
            }
            e != null -> {
                result.completeExceptionally(e)
            }
            else -> {
                result.completeExceptionally(IllegalStateException("Access token was null after refreshing!"))
            }
        }
    }

    private suspend fun saveAuthStatus(authStatus: AuthStatus) {
        // Non-authenticated statuses are saved as the JSON of an empty AuthState rather than
        // removed, so on reload they go through AuthStateMapper instead of the
        // null-to-Unauthenticated branch.
        val authSerialized = (authStatus as? AuthStatus.Authenticated)?.authState?.jsonSerializeString()
        secureStorage.edit {
            set(StorageKey.NamedKey("authState"), authSerialized ?: AuthState().jsonSerializeString())
        }
    }

    /**
     * Build AuthState from authorization response and token response, then publish and persist it.
     */
    private suspend fun buildAuthState(
        authorizationResponse: AuthorizationResponse,
        tokenResponse: TokenResponse?,
        authorizationException: AuthorizationException? = null,
    ): AuthState {
        val authState = AuthState(
            authorizationResponse,
            tokenResponse,
            authorizationException,
        )
        val newAuthStatus = AuthStateMapper.map(authState)
        // The status is published before it is persisted, so observers see it without waiting on
        // the storage write.
        authStateFlow.value = newAuthStatus
        saveAuthStatus(newAuthStatus)
        return authState
    }

    /**
     * Build AuthRequest with configuration, prompt & custom parameters
     */
    private fun buildAuthRequest(prompt: Prompt): AuthorizationRequest.Builder {
        return AuthorizationRequest.Builder(
            this.serviceConfiguration,
            oAuthConfig.clientId,
            ResponseTypeValues.CODE,
            Uri.parse(oAuthConfig.redirectUri),
        )
            .setScope(ScopeFormatter.format(oAuthConfig.scopes))
            .also { builder ->
                when (prompt) {
                    // None sends only the product parameter, Login adds the prompt, and Create
                    // sends the login prompt plus signup=true.
                    Prompt.None -> {
                        builder.setAdditionalParameters(mapOf("product" to oAuthConfig.product.value))
                    }
                    Prompt.Login -> {
                        builder.setAdditionalParameters(mapOf("product" to oAuthConfig.product.value))
                        builder.setPrompt(prompt.value)
                    }
                    Prompt.Create -> {
                        builder.setPrompt(Prompt.Login.value)
                        builder.setAdditionalParameters(
                            mapOf(
                                "product" to oAuthConfig.product.value,
                                "signup" to "true",
                            ),
                        )
                    }
                }
            }
    }

    private suspend fun exchangeCodeForToken(authResponse: AuthorizationResponse) {
        val completableDeferred: CompletableDeferred<Unit> = CompletableDeferred()
        // The token request is callback-based; the deferred bridges it into this suspend function,
        // and await rethrows a failure.
        authService.performTokenRequest(
            authResponse.createTokenExchangeRequest(),
            clientAuthentication,
        ) { tokenResponse, exception ->
            onCodeExchanged(completableDeferred, authResponse, tokenResponse, exception)
        }
        completableDeferred.await()
    }

    /**
     * Store the AuthState built from the exchanged token and complete the pending exchange
     */
    private fun onCodeExchanged(
        completableDeferred: CompletableDeferred<Unit>,
        authResponse: AuthorizationResponse,
        tokenResponse: TokenResponse?,
        exception: AuthorizationException?,
    ) {
        tokenResponse?.let {
            // runBlocking makes the state get published and stored before the deferred completes,
            // so authStateFlow already holds the new tokens when exchangeCodeForToken returns.
            runBlocking {
                buildAuthState(authResponse, tokenResponse)
            }
        }
        if (exception != null) {
            // Exchange errors reach callers as AuthExceptionMapper output, not as raw AppAuth
            // exceptions.
            completableDeferred.completeExceptionally(AuthExceptionMapper.map(exception))
        } else {
            completableDeferred.complete(Unit)
        }
    }

    private fun getCurrentAuthState(): AuthState {
        return when (val authStatus = authStateFlow.value) {
            is AuthStatus.Authenticated -> {
                authStatus.authState
            }
            else -> {
                // When not authenticated, a fresh empty AuthState stands in, with no tokens.
                AuthState()
            }
        }
    }

    private fun getSavedAuthStatus(): Flow<AuthStatus> {
        return secureStorage.observe(StorageKey.NamedKey("authState"))
            .map { authState ->
                if (authState == null) {
                    AuthStatus.Unauthenticated
                } else {
                    // A stored string is deserialized and mapped; the empty-state JSON written by
                    // saveAuthStatus also takes this path.
                    AuthStateMapper.map(AuthState.jsonDeserialize(authState))
                }
            }.catch {
                // Any exception while reading or deserializing becomes Unauthenticated instead of
                // failing the observer.
                emit(AuthStatus.Unauthenticated)
            }
    }

    override suspend fun clearAuthState() {
        // Removing the key lets the init observer map the missing value to Unauthenticated.
        secureStorage.edit { remove(StorageKey.NamedKey("authState")) }
    }

    override suspend fun refreshToken(): String? {
        // Returns null without a network call unless the current status is authenticated.
        if (!authStateFlow.value.isAuthenticated()) {
            return null
        }
        val authState = getCurrentAuthState()
        val previousAuthStatus = AuthStateMapper.map(authState)
        val completableDeferred: CompletableDeferred<TokenRefreshResult> = CompletableDeferred()
        // AppAuth refreshes only when it judges the token stale; otherwise the callback receives
        // the existing token.
        authState.performActionWithFreshTokens(
            authService,
            clientAuthentication,
        ) { accessToken, idToken, e ->
            completeRefresh(completableDeferred, authState, accessToken, idToken, e)
        }
        val result = completableDeferred.await()
        // Storage is written only when the mapped status differs from the one captured before the
        // call; the flow then updates through the storage observer, not directly here.
        if (result.status != previousAuthStatus) {
            saveAuthStatus(result.status)
        }
        return result.accessToken
    }

    override fun registerActivity(activity: ComponentActivity) {
        callbackHolder.registerForActivity(activity)
    }

    override fun getAccessToken(): String? {
        // Reads the in-memory state only, with no refresh, and returns null when not
        // authenticated.
        return (authStateFlow.value as? AuthStatus.Authenticated)?.authState?.accessToken
    }

    override suspend fun signOut() {
        // Local state is cleared before revoke, so the user is signed out locally even if revoke
        // throws.
        clearAuthState()
        oAuthApiService.revoke(
            clientId = oAuthConfig.clientId,
            clientSecret = oAuthConfig.clientSecret,
        )
    }

    override fun authorize(
        activity: ComponentActivity,
        prompt: Prompt,
        onResult: (successful: Boolean) -> Unit,
        onError: (exception: Throwable) -> Unit,
    ) {
        // Errors are caught inside the coroutine and delivered through onError rather than thrown
        // to the caller.
        coroutineScope.launch {
            try {
                val authRequest = buildAuthRequest(prompt).build()
                val authConfirmationIntent = authService.getAuthorizationRequestIntent(authRequest)

                val authorizationResponse = callbackHolder.authenticate(
                    intent = authConfirmationIntent,
                )

                // A null response skips the exchange and is reported as onResult(false).
                authorizationResponse?.let {
                    exchangeCodeForToken(authResponse = authorizationResponse)
                    // Persists whatever the flow holds after the exchange, which buildAuthState
                    // has already stored.
                    saveAuthStatus(authStateFlow.value)
                }
                // Both callbacks run on the main dispatcher whatever dispatcher coroutineScope
                // uses.
                withContext(Dispatchers.Main) {
                    onResult(authorizationResponse != null)
                }
            } catch (throwable: Throwable) {
                withContext(Dispatchers.Main) {
                    onError(throwable)
                }
            }
        }
    }

    /**
     * Returns the mutable flow itself, so a caller can also write the status.
     */
    override fun getAuthStateFlow(): MutableStateFlow<AuthStatus> = authStateFlow
}

/*
 * Adds login helpers to LoginActivity that store credentials, start sign-in, and react to changes
 * in authentication status. observeAuthChanges collects the provider's status flow in
 * lifecycleScope, and flowWithLifecycle pauses collection while the activity is below the started
 * state. It hands each authenticated state that has a usable access token to the caller.
 * authenticateWithProvider merges the provider's success and error callbacks into one callback
 * that takes a result and an error.
 */
package com.quadaro.meisterkit.login

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import authstate.AuthStatus
import com.quadaro.accountskit.auth.AuthenticationProvider
import com.quadaro.accountskit.auth.Prompt
import com.quadaro.accountskit.auth.model.Product
import com.quadaro.meisterkit.login.network.model.Person
import credentials.persist
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.quadaro.meisterkit.utils.ErrorReporter as CrashReporter
import logging.Logger.debug as logDebug
import logging.Logger.warning as logWarning
import mapping.toPerson

fun LoginActivity.storeCredentials(code: String, userId: String) {
    mCredentials.persist(code, userId, this)
}

fun LoginActivity.observeAuthChanges(
    authenticationProvider: AuthenticationProvider,
    onAuthenticated: (Person?, String) -> Unit,
) {
    // Only Authenticated states are handled and every other status is ignored. Any exception in
    // the flow is reported by the catch step, and after that collection stops.
    authenticationProvider.authStatus
        .onEach { authState ->
            when(authState) {
                is AuthStatus.Authenticated -> {
                    // A missing access token is refreshed; a failed refresh signs the user out.
                    val accessToken = authState.tokens.accessToken
                        ?: run {
                            logDebug("AccessToken of existing AuthStatus is null, refresh!")
                            // A refresh result that is blank counts as a failure, just like a null
                            // result.
                            authenticationProvider.refreshAccessToken()
                                ?.takeIf { token -> token.isNotBlank() }
                                ?: run {
                                    logWarning("Refresh of tokens failed, signing out.")
                                    CrashReporter.report(Exception("Access token was null in the authState"))
                                    authenticationProvider.signOut()
                                    // This return skips only the current emission, so
                                    // onAuthenticated is not called for this state.
                                    return@onEach
                                }
                        }
                    // When userInfo is null, the callback still runs with the token and a null
                    // Person.
                    val user = authState.userInfo?.let { it.toPerson(Product.MeisterTask) }
                    onAuthenticated(user, accessToken)
                }
                else -> {}
            }
        }
        .catch { CrashReporter.report(it) }
        .flowWithLifecycle(lifecycle)
        .launchIn(lifecycleScope)
}

fun LoginActivity.authenticateWithProvider(
    authenticationProvider: AuthenticationProvider,
    prompt: Prompt,
    onResult: (isSuccessful: Boolean, error: Throwable?) -> Unit
) {
    // On the success path the error is always null. A false result from onResult also arrives with
    // a null error, so only onError supplies a Throwable.
    authenticationProvider.authenticate(
        activity = this,
        prompt = prompt,
        onResult = { isSuccessful -> onResult.invoke(isSuccessful, null) },
        onError = { error -> onResult.invoke(false, error) }
    )
}

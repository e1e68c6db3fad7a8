package com.quadaro.meisterkit.login.network

import com.quadaro.meisterkit.login.network.model.Licence
import com.quadaro.meisterkit.login.network.model.LoginError
import com.quadaro.meisterkit.login.network.model.Person
import tracking.EventTracker
import app.tracking.LoginError2
import app.tracking.LoginWithSource
import app.tracking.SignupError
import app.tracking.SignupWithSource

interface LoginCallback {
    /**
     * Called when the login is successful.
     *
     * @param person The logged-in user's [Person].
     * @param licence The user's [Licence].
     * @param token The token for the logged-in user.
     * @param signUpOrLogin Whether this was a sign-up or a login.
     */
    fun onLoginSuccess(person: Person, licence: Licence, token: String, signUpOrLogin: SignUpOrLogin)

    /**
     * Called when the login encounters an error.
     *
     * @param error The [LoginError] that occurred.
     * @param signUpOrLogin Whether this was a sign-up or a login.
     */
    fun onError(error: LoginError, signUpOrLogin: SignUpOrLogin)

    /** Sealed class representing the type of login attempted. */
    sealed class SignUpOrLogin(private val event: String, private val service: String) {
        /** True if this attempt is an email verification. */
        abstract val isEmailVerification: Boolean

        /** Sign-up attempt. */
        class SignUp(service: String, override val isEmailVerification: Boolean = false) : SignUpOrLogin("sign_up", service)

        /** Login attempt. */
        class Login(service: String, override val isEmailVerification: Boolean = false) : SignUpOrLogin("login", service)

        /** Tracks the outcome of the attempt as an analytics event. */
        @JvmOverloads
        fun track(success: Boolean, errorType: Int = 0) {
            /**
             * Sign-up ignores isEmailVerification. Only a login is affected by it.
             */
            when (this) {
                is SignUp -> {
                    if (success) {
                        EventTracker.track(SignupWithSource(service))
                    } else {
                        // errorType is passed through unchanged. Callers that omit it send 0.
                        EventTracker.track(SignupError(service, errorType))
                    }
                }
                is Login -> {
                    // A successful login with isEmailVerification set is tracked as LoginError2,
                    // not LoginWithSource. Here errorType is whatever the caller passed, 0 by
                    // default.
                    if (success && !isEmailVerification) {
                        EventTracker.track(LoginWithSource(service))
                    } else {
                        EventTracker.track(LoginError2(service, errorType))
                    }
                }
            }
        }
    }
}

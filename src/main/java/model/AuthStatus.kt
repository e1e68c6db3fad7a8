package model

import net.openid.appauth.AuthState

/**
 * Where the sign-in stands: not read yet, signed in with its auth state, or signed out.
 */
sealed class AuthStatus {
    data object Initial : AuthStatus()
    data class Authenticated(val authState: AuthState) : AuthStatus()
    data object Unauthenticated : AuthStatus()

    fun isAuthenticated(): Boolean = this is Authenticated
}

/*
 * Wraps AppAuth's AuthorizationException in an AuthenticationException, copying its code, type,
 * description and message into an AppAuthError; map keeps no state.
 */
package com.quadaro.accountskit.auth.exception

import net.openid.appauth.AuthorizationException

/**
 * Turns AppAuth's errors into the kit's [AuthenticationException].
 */
internal object AuthExceptionMapper {
    fun map(exception: AuthorizationException): AuthenticationException = AuthenticationException(
        type = AuthenticationException.ErrorType.AppAuthError(exception.code, exception.type, exception.errorDescription),
        message = exception.message,
    )
}

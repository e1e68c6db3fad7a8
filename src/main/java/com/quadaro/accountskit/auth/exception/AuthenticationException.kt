/*
 * Carries an authentication failure as an exception whose type is an ErrorType value, plus an
 * optional message.
 */
package com.quadaro.accountskit.auth.exception

public class AuthenticationException(
    public val type: ErrorType,
    override val message: String? = null,
) : Exception() {

    public interface ErrorType {
        /**
         * Equality compares code, type and description.
         */
        public data class AppAuthError(
            private val errorCode: Int,
            private val errorType: Int,
            private val description: String?,
        ) : ErrorType
    }

    public companion object
}

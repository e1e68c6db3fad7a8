package com.quadaro.accountskit.auth.exception

/**
 * OAuth API exception.
 *
 * @property code The error code.
 * @property errorMessage The error message.
 */
public class OAuthApiException(public val code: Int, public val errorMessage: String) : Exception() {
    /**
     * Exception gets no message, so message stays null and this string carries the details.
     */
    override fun toString(): String = "OAuthApiException(code=$code, errorMessage='$errorMessage')"
}

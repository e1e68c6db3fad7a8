package com.quadaro.accountskit.auth.model

/**
 * Holds the parts of a JSON Web Token together with its full value.
 */
internal data class JsonWebToken(val header: String, val body: String, val signature: String?, val value: String) {
    /**
     * Both messages embed the raw input, so they can contain a full token.
     */
    sealed class DecodingError(message: String) : Exception(message) {
        data class InvalidBase64URL(val base64Url: String) : DecodingError("Invalid Base64 URL: $base64Url")
        data class InvalidPartCount(val jwt: String, val partCount: Int) :
            DecodingError("Invalid part count: $partCount in JWT: $jwt")
    }
}

package com.quadaro.meisterkit.emailverification.model

import androidx.annotation.Keep

/**
 * Kept so the field names survive shrinking; the request nests the email under "password".
 */
@Keep
data class PasswordRequest(
    val password: PasswordRequestInner,
) {

    companion object {

        /**
         * Creates an instance of PasswordRequest
         * @param email: The E-Mail of the user for whom to create the request.
         */
        @JvmStatic
        fun createWithEmail(email: String): PasswordRequest {
            return PasswordRequest(
                PasswordRequestInner(email = email),
            )
        }
    }
}

/*
 * Carries the user's email for a password request, with reset defaulting to the string "true".
 */
package com.quadaro.meisterkit.emailverification.model

import androidx.annotation.Keep

@Keep
data class PasswordRequestInner(
    val email: String,
    val reset: String = "true",
)

/*
 * Holds one error's type and message, with optional details defaulting to null.
 */
package com.quadaro.meisterkit.network.models

import androidx.annotation.Keep

@Keep
data class Error(
    val type: String,
    val message: String,
    val details: String? = null
)

/*
 * Wraps a single Error, which may be null when no error is present.
 */
package com.quadaro.meisterkit.network.models

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val error: Error?
)

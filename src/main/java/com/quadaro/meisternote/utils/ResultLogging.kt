package com.quadaro.meisternote.utils

import co.touchlab.kermit.Logger

/**
 * Logs any failure and returns this Result unchanged for chaining.
 */
fun <T> Result<T>.logFailure(): Result<T> {
    exceptionOrNull()?.let { exception ->
        Logger.e(exception) { "Caught exception on a result \"${exception.message}\"" }
    }
    return this
}

package com.quadaro.meistertask.notifications.utils

import co.touchlab.kermit.Logger

object ResultHandler {
    /** Logs a failed [result] with [message] and hands the result back. */
    fun <T> handleResult(result: Result<T>, logger: Logger, message: String): Result<T> {
        result.exceptionOrNull()?.let { logger.e(it) { message } }
        return result
    }
}

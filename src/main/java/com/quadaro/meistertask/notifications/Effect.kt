/*
 * Converts between plain flows and flows of NotificationResult, so that a failure upstream reaches
 * collectors as an Error value rather than as a thrown exception.
 */
package com.quadaro.meistertask.notifications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<NotificationResult<T>>.unwrap(): Flow<T> {
    return map {
        it.value
    }
}

fun <T> Flow<T>.wrap(): Flow<NotificationResult<T>> {
    // The cast widens the element type so that catch can also emit Error. Catch handles only
    // upstream exceptions, and the flow completes after emitting that one Error.
    return map { NotificationResult.Success(it) as NotificationResult<T> }
        .catch { emit(NotificationResult.Error(it)) }
}

/*
 * Cold flow that emits true immediately, then again every 15 seconds, for as long as it is
 * collected.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun projectChangesFlow() = flow {
    // Emit an initial value to fetch immediately
    emit(true)

    while (true) {
        // Cancelling the collector ends the loop here.
        delay(15.toDuration(DurationUnit.SECONDS))
        emit(true)
    }
}

/*
 * Passes on only the true values of a Boolean flow and drops each false one.
 */
package com.quadaro.shared.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Boolean>.filterTrue() = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this@filterTrue.collect {
            if (it) {
                collector.emit(it)
            }
        }
    }
}

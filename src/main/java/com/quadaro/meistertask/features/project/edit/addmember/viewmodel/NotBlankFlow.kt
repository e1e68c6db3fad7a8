/*
 * Cold Flow wrapper that forwards only non-blank strings from its upstream, collecting the
 * upstream anew on every collect call.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filter out blank strings. */
class NotBlankFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value -> if (value.isNotBlank()) collector.emit(value) }
    }
}

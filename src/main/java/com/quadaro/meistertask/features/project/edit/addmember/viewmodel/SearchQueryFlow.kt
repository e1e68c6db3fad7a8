/*
 * Cold Flow that maps each upstream UI state to its search query string, one emission per state.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import addmember.AddMemberScreenUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [AddMemberScreenUiState] to its search query. */
class SearchQueryFlow(
    private val upstream: Flow<AddMemberScreenUiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { state ->
            collector.emit(state.searchQuery)
        }
    }
}

/*
 * Forwards each Boolean emitted by the collected flow to the view model's setUseNetworkSearch.
 */
package com.quadaro.meistertask.features.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class NetworkStateCollector(private val viewModel: SearchViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.setUseNetworkSearch(value)
    }
}

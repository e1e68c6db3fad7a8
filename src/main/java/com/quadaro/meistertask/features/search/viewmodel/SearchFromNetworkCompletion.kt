/*
 * Ends a network search by passing false to setLoadingFor and loadingState.
 */
package com.quadaro.meistertask.features.search.viewmodel

internal fun SearchViewModel.completeSearchFromNetwork() {
    setLoadingFor(false)
    loadingState.value = false
}

/*
 * Ends a database search by passing false to setLoadingFor and loadingState.
 */
package com.quadaro.meistertask.features.search.viewmodel

internal fun SearchViewModel.completeSearchFromDb() {
    setLoadingFor(false)
    loadingState.value = false
}

/*
 * Exposes the section list's current state as an observable StateFlow.
 */
package com.quadaro.meistertask.home.section

import kotlinx.coroutines.flow.StateFlow

interface SectionListViewModel {
    val uiState: StateFlow<SectionListUiState>
}

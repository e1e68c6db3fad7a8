/*
 * Exposes the recents widget's current state as an observable StateFlow.
 */
package com.quadaro.meistertask.home.widgets.recents

import kotlinx.coroutines.flow.StateFlow

interface RecentsViewModel {
    val uiState: StateFlow<RecentsUiState>
}

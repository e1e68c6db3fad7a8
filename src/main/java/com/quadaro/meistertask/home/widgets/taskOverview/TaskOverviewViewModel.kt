/*
 * Exposes the task overview tiles' current state as an observable StateFlow.
 */
package com.quadaro.meistertask.home.widgets.taskOverview

import kotlinx.coroutines.flow.StateFlow

interface TaskOverviewViewModel {
    val uiState: StateFlow<TaskOverviewUiState>
}

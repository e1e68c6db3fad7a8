/*
 * Turns the use case's filter-to-count map into the three fixed overview tiles and exposes them as
 * a state flow. It also starts a my-tasks sync, sorted by due date, as soon as it is created.
 * Emissions are debounced and collected only while the UI observes them.
 */
package com.quadaro.meistertask.home.widgets.taskOverview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.home.usecase.GetTaskOverviewUseCase
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorData
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSortType
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import viewmodelfactory.ViewModelFactory

class TaskOverviewViewModelImpl(
    getTaskOverviewUseCase: GetTaskOverviewUseCase,
    private val syncEngine: SyncEngine,
) : ViewModel(), TaskOverviewViewModel {

    /**
     * Runs before uiState is set up, because init blocks and property initializers execute in
     * declaration order.
     */
    init {
        fetchMyTasks()
    }

    override val uiState: StateFlow<TaskOverviewUiState> =
        getTaskOverviewUseCase()
            .map { filterCounts ->
                // combine static filter list with actual numbers
                val items = filters.map { base ->
                    val countVal = filterCounts[base.filter] ?: 0L
                    base.copy(count = countVal)
                }
                TaskOverviewUiState(taskOverviewList = items.toImmutableList(), false)
            }
            .debounce(DEBOUNCE_MS)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = TaskOverviewUiState()
            )

    private fun fetchMyTasks() {
        viewModelScope.launch {
            // Its result is ignored, and the work is cancelled when the view model is cleared.
            syncEngine.executeOperation(
                OperationBuilder.MyTasksBuilder(MyTasksCursorData(), true, MyTasksSortType.DUE)
            )
        }
    }

    companion object {
        const val DEBOUNCE_MS = 200L

        /** Base list of available filter tiles. */
        val filters: ImmutableList<TaskOverviewItem> = persistentListOf(
            TaskOverviewItem(0L, TaskOverviewFilter.ALL),
            TaskOverviewItem(0L, TaskOverviewFilter.DUE_TODAY),
            TaskOverviewItem(0L, TaskOverviewFilter.DUE_LATER)
        )
    }

    /**
     * taskOverviewViewModel looks this up by its class to build instances.
     */
    interface Factory : ViewModelFactory<TaskOverviewViewModelImpl> {
        fun create(): TaskOverviewViewModelImpl
    }
}

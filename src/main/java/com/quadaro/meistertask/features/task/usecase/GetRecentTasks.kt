/*
 * Publishes recent tasks as a flow of states. On each collection, the onStart block first reads
 * task ids from onboarding preferences, looks them up locally and emits that list. The main block
 * then emits either a list fetched through the sync engine or the cached state. A shared
 * MutableStateFlow keeps the latest loaded or refreshed list between calls.
 */
package com.quadaro.meistertask.features.task.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.usecase.RecentTasks
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class GetRecentTasks @Inject constructor(
    private val sharedSettings: OnboardingPreferences,
    private val taskRepository: TaskRepository,
    private val syncEngine: SyncEngine,
) : RecentTasks {

    private val recentTasksState = MutableStateFlow<RecentTasks.State>(RecentTasks.State.Tasks(emptyList()))

    override operator fun invoke(refresh: Boolean): Flow<RecentTasks.State> = flow {
        val state = if (refresh) {
            val result = syncEngine.executeOperation(OperationBuilder.RecentTasksBuilder)
            if (result is SyncOperationResult.SuccessWithData) {
                RecentTasks.State.Refreshed(result.data as List<MyTaskTileModel>)
                    .also { refreshed -> recentTasksState.update { refreshed } }
            } else {
                // A failed or data-less sync emits an empty Refreshed list and leaves the cached
                // state unchanged.
                RecentTasks.State.Refreshed(emptyList())
            }
        } else {
            // onStart runs before this block, so this re-emits the list onStart just stored.
            recentTasksState.value
        }

        emit(state)
    }.onStart {
        // Emit the locally stored recent tasks first, in the order of the saved ids (stored under
        // the onboarding step ids' key)
        val ids = sharedSettings.getCompletedStepIds()
        val remoteTasks = taskRepository.findTasksByIds(ids.toLongArray())
        val tasks = mutableListOf<Task>()
        for (id in ids) {
            // Ids with no matching task are skipped. For example, ids [7, 3] with tasks 3 and 7
            // found yields [7, 3].
            val task = remoteTasks.firstOrNull { it.remoteId == id }
            if (task != null) {
                tasks += task
            }
        }
        RecentTasks.State.Tasks(tasks).also { loaded -> recentTasksState.update { loaded } }.let { emit(it) }
    }
}

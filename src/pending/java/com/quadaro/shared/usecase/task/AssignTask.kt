/*
 * Changes a task's assignee: tracks an event for a new or changed assignee, refreshes the cached
 * person, drops the new assignee's watcher subscription and can save on the IO dispatcher. assign
 * loads the task by id and hands it to updateAssignee.
 */
package com.quadaro.shared.usecase.task

import tracking.TaskAssignEvent as TaskAssignedEvent
import tracking.TaskUnassignEvent as TaskReassignedEvent
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.extensions.isUnsyncedTask
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class AssignTask @Inject constructor(
    private val taskRepository: TaskRepository,
    private val personRepository: PersonRepository,
    private val getTaskWatchers: GetTaskWatchers
) : AssignTaskUseCase {

    /**
     * Returns false only when no task has this id; updateAssignee itself always returns true.
     */
    override suspend fun assign(taskId: Long, assigneeId: Long?, save: Boolean): Boolean {
        val task = taskRepository.getById(taskId) ?: return false
        return updateAssignee(task, assigneeId, save)
    }

    override suspend fun updateAssignee(task: Task, assigneeId: Long?, save: Boolean): Boolean {
        if (task.assigneeId != null && task.assigneeId == assigneeId) return true // Already assigned to selected user, do nothing

        // Clearing an assignee tracks no event; for example null to 7 tracks the assign event, and
        // 3 to 7 tracks the reassign one.
        when {
            task.assigneeId == null && assigneeId != null -> TaskAssignedEvent().track()
            task.assigneeId != null && assigneeId != null -> TaskReassignedEvent().track()
        }
        task.assigneeId = assigneeId
        task.cachedAssignee = assigneeId?.let { personRepository.getById(it) }

        // Watchers are fetched by the task's remote id.
        val subscriptions = getTaskWatchers(task.remoteId)
        subscriptions
            .filter { it.personId == assigneeId }
            .forEach {
                // Remove the new assignee's subscription; unsynced tasks skip the change entry
                if (task.isUnsyncedTask) it.deleteWithoutChangeEntry() else it.delete()
            }

        // With save false, changes stay in memory for the caller to persist.
        if (save) {
            withContext(Dispatchers.IO) {
                if (task.isUnsyncedTask) task.saveWithoutChangeEntry(true) else task.save()
            }
        }
        return true
    }
}

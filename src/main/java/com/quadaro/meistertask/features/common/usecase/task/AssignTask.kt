/*
 * Changes which person a task is assigned to: it tracks assign or unassign events, refreshes the
 * cached assignee, removes the new assignee's own watcher subscription and can save the task. The
 * id overload loads the task and hands it to the task overload. The call returns false only when
 * that load finds no task.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.meistertask.util.extension.isUnsyncedTask
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.TaskAssignEvent
import tracking.TaskUnassignEvent

class AssignTask(
    private val taskRepository: TaskRepository = TaskRepository.instance,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val getTaskWatchers: GetTaskSubscriptions = GetTaskSubscriptionsImpl()
) : AssignTask2 {
    override suspend operator fun invoke(taskId: Long, assigneeId: Long?, save: Boolean): Boolean {
        val task = taskRepository.loadById(taskId) ?: return false
        return invoke(task = task, assigneeId = assigneeId, save = save)
    }

    override suspend operator fun invoke(task: Task, assigneeId: Long?, save: Boolean): Boolean {
        val previousAssigneeId = task.assigneeID
        // Assigning the same non-null person again returns true straight away, with no event or
        // save. Going from null to null is not caught here, so it still clears the caches and
        // saves.
        if (previousAssigneeId != null && previousAssigneeId == assigneeId) return true // nothing to do here

        // An event is tracked only when the task goes from no assignee to one, or from one to
        // none. Switching between two people tracks nothing.
        when {
            task.assigneeID == null && assigneeId != null -> TaskAssignEvent().track()
            task.assigneeID != null && assigneeId == null -> TaskUnassignEvent().track()
        }
        task.assigneeID = assigneeId
        if (assigneeId == null) {
            // unassign task
            task.setCachedAssignee(null)
        } else {
            // load the new assignee straight from the PersonRepository
            task.setCachedAssignee(personRepository.loadById(assigneeId))
        }
        /**
         * Remove the assignee's own subscription to the task.
         * Unsynced tasks delete it without a change entry.
         */
        getTaskWatchers.getSubscriptions(task.remoteId)
            .forEach { taskSubscription ->
                if (taskSubscription.personId == assigneeId) {
                    if (task.isUnsyncedTask) {
                        taskSubscription.deleteWithoutChangeEntry()
                    } else {
                        taskSubscription.delete()
                    }
                }
            }
        // The subscriber cache is cleared so it no longer holds the subscriptions deleted above.
        task.setCachedSubscribers(null)

        if (save) {
            // The save runs on the IO dispatcher. Unsynced tasks skip the change entry, as the
            // subscription deletion above does.
            withContext(Dispatchers.IO) {
                if (task.isUnsyncedTask) {
                    task.saveWithoutChangeEntry(true)
                } else {
                    task.save()
                }
            }
        }

        return true
    }
}

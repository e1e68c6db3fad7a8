/*
 * Adds or removes a person's watcher subscription on a task, on the IO dispatcher. Task ids below
 * -1 are treated as unsynced, so the save or delete happens without a change entry. Other ids use
 * the normal save or delete. Both methods return what those calls return.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.repository.TaskSubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModifyTaskWatchers(
    private val taskSubscriptionRepository: TaskSubscriptionRepository = TaskSubscriptionRepository.getInstance()
) : TaskAssignment {
    override suspend fun assignPerson(taskId: Long, personId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            taskSubscriptionRepository.createSubscription().apply {
                this.personId = personId
                this.taskId = taskId
            }.run {
                // For example, taskId -5 uses saveWithoutChangeEntry(true), while -1 and 0 use
                // save().
                if (taskId < -1) {
                    saveWithoutChangeEntry(true)
                } else {
                    save()
                }
            }
        }
    }

    override suspend fun unassignPerson(taskId: Long, personId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            // If no subscription exists for this task and person, the result is false.
            taskSubscriptionRepository.findSubscription(taskId, personId)?.let {
                if (taskId < -1) {
                    it.deleteWithoutChangeEntry(true)
                } else {
                    it.delete()
                }
            } ?: false
        }
    }
}

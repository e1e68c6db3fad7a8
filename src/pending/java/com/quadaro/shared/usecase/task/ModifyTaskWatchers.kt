/*
 * Adds and removes task watcher subscriptions for a person, running repository and persistence
 * work on the IO dispatcher.
 */
package com.quadaro.shared.usecase.task

import com.quadaro.shared.repository.TaskSubscriptionRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class ModifyTaskWatchers @Inject constructor(
    private val taskSubscriptionRepository: TaskSubscriptionRepository
) : TaskWatchersUseCase {

    override suspend fun addTaskWatcher(taskId: Long, personId: Long) = withContext(Dispatchers.IO) {
        val subscription = taskSubscriptionRepository.createSubscription().apply {
            this.personId = personId
            this.taskId = taskId
        }

        // Task ids below -1 save without a change entry; for example -5 takes that path, while -1
        // and 42 use save().
        if (taskId < -1L) subscription.saveWithoutChangeEntry(true) else subscription.save()
    }

    override suspend fun removeTaskWatcher(taskId: Long, personId: Long): Boolean = withContext(Dispatchers.IO) {
        val subscription = taskSubscriptionRepository.getSubscription(taskId, personId)

        // A missing subscription returns false; otherwise the delete result is returned, using the
        // same below -1 rule as adding.
        if (subscription == null) {
            false
        } else {
            if (taskId < -1L) subscription.deleteWithoutChangeEntry(true) else subscription.delete()
        }
    }
}

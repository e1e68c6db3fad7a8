/*
 * Reads task subscriptions from the local database with DBFlow select queries filtered by task and
 * person remote ids. One method looks up a single subscription for a task and person pair, and the
 * other lists all subscriptions of a task. Anvil binds the class as the app-scoped
 * TaskSubscriptionRepository.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.TaskSubscription_Table
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class TaskSubscriptionRepositoryImpl @Inject constructor() : TaskSubscriptionRepository {

    /**
     * Both the task remote id and the person remote id must match, so a person subscribed to
     * another task is not returned.
     */
    override suspend fun findSubscription(taskId: Long, personId: Long): TaskSubscription? {
        return (SQLite.select().from(TaskSubscription::class.java)
            .where(TaskSubscription_Table.taskID_remoteId.eq(taskId))
            .and(TaskSubscription_Table.personID_remoteId.eq(personId))).await()
    }

    /**
     * Get all Task subscription for a task
     * @param taskId The id of the task
     * @return A list of subscriptions
     */
    override suspend fun findSubscriptions(taskId: Long): List<TaskSubscription> {
        return (SQLite.select().from(TaskSubscription::class.java)
            .where(TaskSubscription_Table.taskID_remoteId.eq(taskId))).awaitList()
    }
}

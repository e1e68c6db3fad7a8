package com.quadaro.shared.repository

import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

interface TaskSubscriptionRepository : EntityRepository<TaskSubscription> {
    /**
     * Default remote-id lookup shared by implementations; shouldFetch is passed through to
     * queryModel unchanged.
     */
    override suspend fun findByRemoteId(remoteId: Long, shouldFetch: Boolean): TaskSubscription? =
        TaskSubscription::class.java.queryModel(remoteId = remoteId, shouldFetch = shouldFetch).await()

    suspend fun findSubscription(taskId: Long, personId: Long): TaskSubscription?
    fun createSubscription(): TaskSubscription = TaskSubscription()
    suspend fun findSubscriptions(taskId: Long): List<TaskSubscription>
}

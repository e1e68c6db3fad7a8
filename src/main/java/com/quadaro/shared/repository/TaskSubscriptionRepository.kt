/*
 * Declares TaskSubscription storage, with default bodies for entity creation and id lookups that
 * implementations inherit. The companion hands out one cached TaskSubscriptionRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

interface TaskSubscriptionRepository : EntityRepository<TaskSubscription> {
    /* fetching a single TaskSubscription */
    suspend fun findSubscription(taskId: Long, personId: Long): TaskSubscription?

    /* creating a TaskSubscription */
    fun createSubscription(): TaskSubscription = TaskSubscription()

    /* fetching multiple TaskSubscription */
    suspend fun findSubscriptions(taskId: Long): List<TaskSubscription>

    override fun createEntity(): TaskSubscription {
        return BaseMeisterModel.createEntity(TaskSubscription::class.java)!!
    }

    /**
     * The lookup is delegated to queryModel, and the flag is passed through unchanged.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): TaskSubscription? {
        return queryModel(TaskSubscription::class.java, id, loadWithInternalId).await()
    }

    /**
     * Default remote-id lookup shared by implementations; only the remote id is matched.
     */
    suspend fun findByRemoteId(remoteId: Long, shouldFetch: Boolean): TaskSubscription? =
        queryModel(TaskSubscription::class.java, remoteId, false).await()

    /**
     * The first getInstance call creates the implementation and stores it, and later calls return
     * that same stored object.
     */
    companion object {
        fun getInstance(): TaskSubscriptionRepository = cachedInstance
            ?: TaskSubscriptionRepositoryImpl().also { cachedInstance = it }

        private var cachedInstance: TaskSubscriptionRepository? = null
    }
}

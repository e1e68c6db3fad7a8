package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

/**
 * TimelineItemRepository represents the access method for overall timeline_items
 */
interface TimelineItemRepository : EntityRepository<TimelineItem> {

    companion object {
        private var instance: TimelineItemRepository? = null

        /**
         * Created on the first call and reused afterwards. TimelineItemRepositoryFactory does not
         * use this cached instance and builds new ones.
         */
        fun getInstance(): TimelineItemRepository =
            instance ?: TimelineItemRepositoryImpl().also { instance = it }
    }

    /**
     * Find the timeline item of a task
     *
     * @param taskId remoteId of the task
     * @return the timeline item or null
     */
    fun getByTaskId(taskId: Long): TimelineItem?

    suspend fun findByTaskId(taskId: Long): TimelineItem?

    override fun createEntity(): TimelineItem = BaseMeisterModel.createEntity(TimelineItem::class.java)!!

    /**
     * Suspends until the lookup finishes. loadWithInternalId chooses whether id is matched as the
     * internal or the remote id.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): TimelineItem? =
        queryModel(TimelineItem::class.java, id, loadWithInternalId).await()
}

/*
 * Finds a task's timeline item by matching its task remote id column, with one blocking and one
 * suspending variant built on the same DBFlow query.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.model.TimelineItem_Table
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class TimelineItemRepositoryImpl @Inject constructor() :
    TimelineItemRepository {
    /**
     * querySingle returns the first matching row or null, and it runs on the calling thread.
     */
    override fun getByTaskId(taskId: Long): TimelineItem? {
        return taskRemoteIdQuery(taskId)
            .querySingle()
    }

    /**
     * Runs the same query through the await extension, so the caller suspends instead of blocking.
     */
    override suspend fun findByTaskId(taskId: Long): TimelineItem? {
        return taskRemoteIdQuery(taskId)
            .await()
    }

    /**
     * Builds the select without running it, so each caller decides how to execute it.
     */
    private fun taskRemoteIdQuery(taskId: Long): Where<TimelineItem> =
        SQLite.select()
            .from(TimelineItem::class.java)
            .where(TimelineItem_Table.taskId_remoteId.eq(taskId))
}

/*
 * Reads Activity rows from the local DBFlow database through suspending queries keyed by a task or
 * project remote ID. Each method builds and awaits its own query, and no state is kept between
 * calls.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Activity_Table
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitList
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class ActivityRepositoryImpl @Inject constructor() : ActivityRepository {

    // region Object
    companion object {}
    // endregion

    override suspend fun findActivityTimestamp(remoteId: Long,
                                               isForProject: Boolean,
                                               oldest: Boolean
    ): Double {
        // The ID is matched against projectID or taskID, depending on isForProject, and forProject
        // must also equal that flag. Rows are sorted by createdAt with oldest as the ascending
        // flag, and only one is kept. For example, oldest = true sorts ascending, so the earliest
        // createdAt is returned.
        val result: Activity? = SQLite.select()
                .from(Activity::class.java)
                .run {
                    if (isForProject) {
                        this.where(Activity_Table.projectID.eq(remoteId))
                    } else {
                        this.where(Activity_Table.taskID.eq(remoteId))
                    }
                }.and(Activity_Table.forProject.eq(isForProject)).orderBy(Activity_Table.createdAt, oldest).limit(1)
                .await()

        // When no row matches, the result is 0.0 rather than null.
        return result?.createdAt ?: 0.0
    }

    // region Interface

    override suspend fun getActivitiesForTask(taskId: Long): List<Activity> {
        // Unlike findActivityTimestamp, this applies no forProject filter and no ordering.
        return SQLite.select()
                .from(Activity::class.java)
                .where(Activity_Table.taskID.eq(taskId))
                .awaitList()
    }

    override suspend fun getActivitiesForProject(projectId: Long): List<Activity> {
        // Rows whose itemType is "Comment" are left out, and the rest are returned newest first
        // because ascending is false.
        return SQLite.select()
                .from(Activity::class.java)
                .where(Activity_Table.projectID.`is`(projectId)).and(Activity_Table.itemType.isNot("Comment"))
                .orderBy(Activity_Table.createdAt, false)
                .awaitList()
    }
    // endregion
}

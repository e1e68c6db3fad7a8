package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Activity_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.coroutine
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class ActivityRepositoryImpl @Inject constructor() : ActivityRepository {

    // region Object
    companion object
    // endregion

    override suspend fun findActivityTimestamp(remoteId: Long,
                                               isForProject: Boolean,
                                               oldest: Boolean
    ): Double {
        val result: Activity? = SQLite.select()
                .b(Activity::class.java)
                .run {
                    // isForProject picks whether remoteId is matched against projectID or taskID.
                    if (isForProject) {
                        this.A(Activity_Table.projectID.e(remoteId))
                    } else {
                        this.A(Activity_Table.taskID.e(remoteId))
                    }
                }.w(Activity_Table.forProject.e(isForProject)).G(Activity_Table.createdAt, oldest).A(1)
                .coroutine { continuation -> k(ObjectSuccessListener(continuation)) }

        // With no matching activity, 0.0 is returned instead of null.
        return result?.createdAt ?: 0.0
    }

    // region Interface

    override suspend fun getActivitiesForTask(taskId: Long): List<Activity> {
        return SQLite.select()
                .b(Activity::class.java)
                .A(Activity_Table.taskID.e(taskId))
                .coroutine { continuation -> j(ListSuccessListener(continuation)) }
    }

    /**
     * Unlike getActivitiesForTask, this query adds an itemType condition and a createdAt ordering.
     */
    override suspend fun getActivitiesForProject(projectId: Long): List<Activity> {
        return SQLite.select()
                .b(Activity::class.java)
                .A(Activity_Table.projectID.n(projectId)).w(Activity_Table.itemType.x("Comment"))
                .G(Activity_Table.createdAt, false)
                .coroutine { continuation -> j(ListSuccessListener(continuation)) }
    }
    // endregion
}

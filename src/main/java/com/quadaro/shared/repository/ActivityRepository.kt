package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Activity
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

/**
 * ActivityRepository represents the access method for overall Activities
 */
interface ActivityRepository : EntityRepository<Activity> {
    override fun createEntity(): Activity = BaseMeisterModel.createEntity(Activity::class.java)!!


    companion object {
        private var instance: ActivityRepository? = null

        /**
         * Created on the first call and reused afterwards, so every caller of getInstance() shares
         * one ActivityRepository.
         */
        fun getInstance(): ActivityRepository =
            instance ?: ActivityRepositoryImpl().also { instance = it }
    }

    /**
     * Find one Activity by id
     *
     * @param id of the Activity
     * @param loadWithInternalId indicates if the id is remote or internal
     * @return the Activity
     */
    fun findByIdBlocking(id: Long, loadWithInternalId: Boolean = true): Activity? {
        // Runs the query synchronously on the calling thread. Unlike findById, loadWithInternalId
        // defaults to true here, so a bare id is treated as internal. Code running in a coroutine
        // should call findById instead.
        return queryModel(Activity::class.java, id, loadWithInternalId).querySingle()
    }

    /**
     * Find latest or earliest activity timestamp
     *
     * @param remoteId  of the project or task
     * @param isForProject indicates if the remoteId is from a project or task
     * @param oldest indicates if the earliest or the latest timestamp will be searched
     *
     * @return timestamp if found it else 0.0
     */
    suspend fun findActivityTimestamp(remoteId: Long, isForProject: Boolean = false, oldest: Boolean = true): Double

    /**
     * Find one Activity by id
     *
     * @param id of the Activity
     * @param loadWithInternalId indicates if the id is remote or internal
     *
     * @return the Activity
     */
    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): Activity? {
        // Same lookup as findByIdBlocking, but awaited instead of run in place, so it does not
        // hold the calling thread.
        return queryModel(Activity::class.java, id, loadWithInternalId).await()
    }

    /**
     * Find all Activities that refer to a specific task ordered by date created descending
     *
     * @param taskId remoteId of the Task
     * @return a list of activities referring to the task with given remoteId or empty list if no activity is found
     */
    suspend fun getActivitiesForTask(taskId: Long): List<Activity>

    /**
     * Find all activities that assigned to a specific project
     *
     * @param projectId remoteId of the project
     * @return a list of activities related to given project with its remote id. Returns empty list if no activity found
     */
    suspend fun getActivitiesForProject(projectId: Long): List<Activity>
}

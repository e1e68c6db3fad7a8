package com.quadaro.shared.repository

import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

/**
 * UserNotificationRepository represents the access method for accessing notifications
 */
interface UserNotificationRepository : EntityRepository<UserNotification> {

    /**
     * Find all notifications that matches a certain task ID
     *
     * @param taskId remoteId of the Task
     * @return a list of notifications referring to the task with given taskId or empty list if no notification is found
     */
    suspend fun getNotificationsForTask(taskId: Long): List<UserNotification>

    /**
     * Find all notifications
     *
     * @return a list of notifications. Returns an empty list if no notification is found
     */
    suspend fun getAllNotifications(): List<UserNotification>

    /**
     * Get all older notifications
     *
     * @return a list of notifications, ordered by date createdAt desc
     */
    suspend fun fetchOlderNotifications(isNew: Boolean = true): List<UserNotification>

    /**
     * Get all newer notifications
     *
     * @return a list of notifications, ordered by date createdAt desc
     */
    suspend fun fetchNewNotifications(isNew: Boolean = true): List<UserNotification>

    /**
     * Get notifications for a time range
     *
     * @param startTime the starting point
     * @param endTime the end point
     * @return a list of notifications. Returns an empty list if no notification is found
     */
    suspend fun getNotificationsBetween(
        startTime: Double,
        endTime: Double
    ): List<UserNotification>

    /**
     * Find one UserNotification by id
     *
     * @param id of the UserNotification
     * @param loadWithInternalId indicates if the id is remote or internal
     *
     * @return the UserNotification
     */
    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): UserNotification? {
        // Default shared by every implementor. With loadWithInternalId true, id is matched against
        // the internal id. With it false, id is matched against the remote id. The call suspends
        // until the query finishes and yields null when no notification has that id.
        return queryModel(UserNotification::class.java, id, loadWithInternalId).await()
    }
}

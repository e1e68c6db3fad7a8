/*
 * Keeps a local DBFlow table of user notifications in step with the paged notification API. The
 * fetch methods read the oldest or newest stored createdAt, send it as a cursor to
 * userApi.fetchUserNotifications with a page size of 30, then store the returned list through
 * saveNotifications and return it. The read methods query only rows flagged isNew.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.model.UserNotification_Table
import api.UserApi
import logging.Logger
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.awaitDelete
import com.quadaro.shared.util.sync.FastImportManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Anvil binds this class as the UserNotificationRepository in AppScope.
 */
@ContributesBinding(AppScope::class)
class UserNotificationRepositoryImpl @Inject constructor(
    private val userApi: UserApi
) : UserNotificationRepository {

    override fun createEntity(): UserNotification = UserNotification()

    companion object

    /**
     * Removes every stored notification, with no filter; only fetchNewNotifications calls it.
     */
    private suspend fun deleteAllNotifications() = SQLite.delete(UserNotification::class.java).awaitDelete()

    /**
     * Sorts by createdAt descending and takes the first row; gives null when the table is empty,
     * so no cursor is sent.
     */
    private suspend fun findNewestNotificationTimestamp(): Double? {
        return SQLite.select().from(UserNotification::class.java)
            .orderBy(UserNotification_Table.createdAt, false)
            .await()?.createdAt
    }

    /**
     * Same query sorted ascending, giving the smallest createdAt or null on an empty table.
     */
    private suspend fun findOldestNotificationTimestamp(): Double? {
        return SQLite.select().from(UserNotification::class.java)
            .orderBy(UserNotification_Table.createdAt, true)
            .await()?.createdAt
    }

    /**
     * Skips the save for an empty list and always returns the given list itself, so callers get
     * exactly what the API sent.
     */
    suspend fun saveNotifications(userNotifications: List<UserNotification>): List<UserNotification> {
        return withContext(Dispatchers.IO) {
            if (userNotifications.isNotEmpty()) {
                Logger.log("UserNotificationsManager save userNotifications")
                FastImportManager.saveModels(userNotifications, true, false)
            }
            userNotifications
        }
    }

    /**
     * Only new notifications whose target is the Task with this id.
     */
    override suspend fun getNotificationsForTask(taskId: Long): List<UserNotification> {
        return SQLite.select()
            .from(UserNotification::class.java)
            .where(UserNotification_Table.targetType.eq("Task"))
            .and(UserNotification_Table.targetID.eq(taskId))
            .and(UserNotification_Table.isNew.eq(true))
            .awaitList()
    }

    /**
     * Leaves out System notifiers and lists the most recently updated first.
     */
    override suspend fun getAllNotifications(): List<UserNotification> {
        return SQLite.select()
            .from(UserNotification::class.java)
            .where(UserNotification_Table.isNew.eq(true))
            .and(UserNotification_Table.notifierType.isNot("System"))
            .orderBy(UserNotification_Table.updatedAt, false)
            .awaitList()
    }

    /**
     * The oldest local createdAt goes in the second argument and the third stays null; an empty
     * table sends both as null.
     */
    override suspend fun fetchOlderNotifications(isNew: Boolean): List<UserNotification> {
        val oldestNotificationTimestamp = findOldestNotificationTimestamp()
        return saveNotifications(
            userApi.fetchUserNotifications(
                30,
                oldestNotificationTimestamp,
                null,
                isNew
            ).userNotifications
        )
    }

    override suspend fun fetchNewNotifications(isNew: Boolean): List<UserNotification> {
        var newestNotificationTimestamp = findNewestNotificationTimestamp()

        val userNotificationsResponse = userApi.fetchUserNotifications(
            30,
            null,
            newestNotificationTimestamp,
            isNew
        )

        // A full batch since the newest local timestamp: clear the local notifications and fetch the latest batch again
        if (newestNotificationTimestamp != null && userNotificationsResponse.userNotifications.size == 30) {
            // For example, if the newest stored row is at 100.0 and the API returns exactly 30
            // newer rows, more may lie between, so the table is wiped.
            deleteAllNotifications()
            // With the cursor cleared, the second request asks for the latest 30 with no lower
            // bound.
            newestNotificationTimestamp = null
            return saveNotifications(
                userApi.fetchUserNotifications(
                    30,
                    null,
                    newestNotificationTimestamp,
                    isNew
                ).userNotifications
            )
        }
        // Fewer than 30 rows, or an empty table, means the response is stored as is.
        return saveNotifications(userNotificationsResponse.userNotifications)
    }

    /**
     * Both bounds are exclusive, so a row updated exactly at startTime or endTime is left out.
     */
    override suspend fun getNotificationsBetween(startTime: Double, endTime: Double): List<UserNotification> {
        return SQLite.select()
            .from(UserNotification::class.java)
            .where(UserNotification_Table.updatedAt.greaterThan(startTime))
            .and(UserNotification_Table.updatedAt.lessThan(endTime))
            .and(UserNotification_Table.isNew.eq(true))
            .awaitList()
    }
}

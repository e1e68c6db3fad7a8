/*
 * Clears the new flag on every notification of a task, queues them all for saving in a fresh
 * PendingSyncQueue and syncs straight away.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.repository.UserNotificationRepository
import com.quadaro.shared.util.PendingSyncQueue
import javax.inject.Inject

class MarkAllTaskNotificationsAsRead @Inject constructor(
    private val notificationsRepo: UserNotificationRepository
) {
    suspend fun markAllAsRead(taskId: Long) {
        val allTaskNotifications = notificationsRepo.getNotificationsForTask(taskId)
        // The map changes each notification in place and returns the same object, typed for the
        // queue.
        val readNotifications: List<BaseMeisterModel> = allTaskNotifications.map {
            it.isNew = false
            it
        }
        PendingSyncQueue().run {
            queueSaveAll(readNotifications)
            syncAll()
        }
    }
}

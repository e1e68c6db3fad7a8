package com.quadaro.meistertask.notifications.internal.sync

/**
 * Keeps the notification store in step with the service's websocket messages.
 */
interface NotificationSyncEngine {
    fun start()

    suspend fun close()
}

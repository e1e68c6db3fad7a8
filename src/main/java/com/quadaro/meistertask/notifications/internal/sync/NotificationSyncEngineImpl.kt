/*
 * Keeps the local notification tables in step with events the server pushes over a websocket.
 * start collects the client's event flow in the given scope. Each event is matched to a
 * NotificationSyncEvent by its id, and its JSON payload is decoded and written through the
 * notification or count DAO. close shuts the socket and cancels that collection.
 */
package com.quadaro.meistertask.notifications.internal.sync

import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.db.NotificationCountDao
import com.quadaro.meistertask.notifications.db.NotificationDao
import com.quadaro.meistertask.notifications.db.paging.NotificationPageParams
import com.quadaro.meistertask.notifications.service.api.model.ApiNotification
import com.quadaro.meistertask.notifications.service.api.model.ApiNotificationCount
import com.quadaro.meistertask.notifications.service.ws.NotificationDeletePayload
import com.quadaro.meistertask.notifications.service.ws.WebSocketClient
import com.quadaro.meistertask.notifications.service.ws.ChannelEvent
import com.quadaro.meistertask.notifications.utils.ResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

internal class NotificationSyncEngineImpl(
    private val scope: CoroutineScope,
    private val webSocketClient: WebSocketClient,
    private val notificationDao: NotificationDao,
    private val notificationCountDao: NotificationCountDao,
    private val json: Json,
    private val logger: Logger,
) : NotificationSyncEngine {
    /**
     * Holds the collection started by start; it is null before start and after close.
     */
    private var job: Job? = null

    private suspend fun handleWebSocketMessage(message: ChannelEvent): Result<Unit> {
        // Any decoding or DAO failure is captured in the Result, which is then handed to
        // ResultHandler along with the error message.
        val result = runCatching {
            logger.d { "Syncing new WS message $message" }
            // fromId returns null for an event id the enum does not list, and such messages fall
            // to the null branch and are ignored.
            when (NotificationSyncEvent.fromId(message.event)) {
                NotificationSyncEvent.Create -> {
                    val newNotification = json.decodeFromJsonElement<ApiNotification>(message.payload)
                    notificationDao.insert(NotificationPageParams(null, 0), listOf(newNotification))
                }

                NotificationSyncEvent.Delete -> {
                    val deleteNotificationData = json.decodeFromJsonElement<NotificationDeletePayload>(message.payload)
                    notificationDao.delete(deleteNotificationData.id)
                }

                NotificationSyncEvent.Update -> {
                    // The payload is first read as NotificationDeletePayload only to check
                    // isDeleted. A deleted notification is removed by id; otherwise the same
                    // payload is decoded again as a full ApiNotification and inserted with the
                    // same page params as Create.
                    val deleteNotificationData = json.decodeFromJsonElement<NotificationDeletePayload>(message.payload)
                    if (deleteNotificationData.isDeleted) {
                        notificationDao.delete(deleteNotificationData.id)
                    } else {
                        val updatedNotification = json.decodeFromJsonElement<ApiNotification>(message.payload)
                        notificationDao.insert(NotificationPageParams(null, 0), listOf(updatedNotification))
                    }
                }

                NotificationSyncEvent.Count -> {
                    val updatedCount = json.decodeFromJsonElement<ApiNotificationCount>(message.payload)
                    notificationCountDao.replaceRemoteCount(listOf(updatedCount))
                }

                null -> Unit
            }
        }
        return ResultHandler.handleResult(result, logger, "Notification sync engine error")
    }

    override fun start() {
        // catch only sees exceptions that escape the observed flow or the handler. After it logs
        // one, the collection ends and nothing more syncs until start runs again.
        job = webSocketClient.observe().onEach(::handleWebSocketMessage).catch { error ->
            logger.e(throwable = error) { "Notification sync engine error" }
        }.launchIn(scope)
    }

    override suspend fun close() {
        webSocketClient.close()
        job?.cancel()
        job = null
    }
}

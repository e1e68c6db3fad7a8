package com.quadaro.meistertask.notifications.service

import com.quadaro.meistertask.notifications.service.api.model.NotificationsPage
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * The notification service's REST calls, relative to the client's base path.
 */
class NotificationService(private val networkClient: NetworkClient) {
    /** One page of notifications, newest first, created before [before] (an ISO-8601 instant). */
    suspend fun getNotificationsV2(
        status: StatusGetNotificationsV2,
        type: TypeGetNotificationsV2,
        origin: OriginGetNotificationsV2,
        limit: Int,
        before: String?,
    ): NotificationsPage =
        networkClient.httpClient.get("v2/notifications") {
            parameter("status", status.value)
            parameter("type", type.value)
            parameter("origin", origin.value)
            parameter("limit", limit)
            parameter("before", before)
        }.body()
}

package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One notification as the notification service sends it ([createdAt] an ISO-8601 instant), in
 * pages and on the websocket.
 */
@Serializable
data class ApiNotification(
    val id: Long,
    @SerialName("created_at") val createdAt: String,
    @SerialName("is_read") val isRead: Boolean = false,
    @SerialName("sender_avatar_url") val senderAvatarUrl: String? = null,
    val notifier: ApiNotifier,
)

/** A page of notifications; [next] is null on the last page. */
@Serializable
data class NotificationsPage(
    val notifications: List<ApiNotification>,
    val next: String? = null,
)

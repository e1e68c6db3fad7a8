package com.quadaro.meistertask.notifications.service.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The payload of a notification update that may delete it. */
@Serializable
data class NotificationDeletePayload(
    val id: Long,
    @SerialName("is_deleted") val isDeleted: Boolean = false,
)

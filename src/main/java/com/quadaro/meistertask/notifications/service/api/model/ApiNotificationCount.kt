package com.quadaro.meistertask.notifications.service.api.model

import com.quadaro.meistertask.notifications.service.OriginGetNotificationCountsV1
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The notification counts of one product as the server sends them.
 */
@Serializable
data class ApiNotificationCount(
    @SerialName("system_name")
    val systemName: OriginGetNotificationCountsV1,
    val mentions: Long,
    val unread: Long,
)

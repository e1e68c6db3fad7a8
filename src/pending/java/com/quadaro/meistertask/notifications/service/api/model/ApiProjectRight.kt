package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.Serializable
import rights.ApiRight

@Serializable
internal data class ApiProjectRight(
    val event: Event,
    val target: ImageLoadCallback,
    override val type: ApiNotifierEnum,
) : ApiRight {

    @Serializable
    internal enum class Event(val value: String) {
        CREATE("CREATE"),
    }
}

/*
 * Serializable task notification that carries task and project identifiers, names and tokens along
 * with the event, and satisfies ApiNotifier through its type field.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiTask(
    val event: Event,
    val id: Long,
    val name: String,
    @SerialName("project_id") val projectId: Long,
    @SerialName("project_name") val projectName: String,
    @SerialName("project_token") val projectToken: String,
    val token: String,
    override val type: ApiNotifierEnum,
) : ApiNotifier {

    @Serializable
    internal enum class Event(val value: String) {
        DELETE("DELETE"),
        ASSIGN("ASSIGN"),
        COMPLETE("COMPLETE"),
        UNBLOCK("UNBLOCK"),
    }
}

/*
 * Serializable target kinds, including discussion, mapped from lowercase wire strings through
 * @SerialName.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ApiTargetType(val value: String) {
    @SerialName("task")
    Task("task"),
    @SerialName("project")
    Project("project"),
    @SerialName("discussion")
    Discussion("discussion"),
    ;

    /**
     * Printing yields the wire value, so Discussion becomes discussion.
     */
    override fun toString(): String = value
}

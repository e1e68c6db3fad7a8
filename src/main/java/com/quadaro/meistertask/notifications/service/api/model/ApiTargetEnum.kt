/*
 * Serializable target kinds whose @SerialName entries map lowercase wire strings to these
 * constants.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ApiTargetEnum(val value: String) {
    @SerialName("task")
    Task("task"),

    @SerialName("project")
    Project("project"),

    @SerialName("task_comment")
    TaskComment("task_comment"),

    @SerialName("note")
    Note("note"),
    ;

    /**
     * Returns the wire string rather than the constant name, so TaskComment prints task_comment.
     */
    override fun toString(): String = value
}

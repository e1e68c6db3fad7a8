package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The task a task attachment, checklist item or comment notification points at. */
@Serializable
data class ApiTaskTarget(
    val id: Long,
    val name: String,
    val token: String,
    @SerialName("project_name") val projectName: String? = null,
)

/** The note a note notification points at. */
@Serializable
data class NoteTarget(
    val id: Long,
    val name: String,
    val token: String,
)

/** The project a project right notification points at. */
@Serializable
data class ApiProjectTarget(
    val id: Long,
    val name: String,
    val token: String,
)

/** A person mentioned in a comment. */
@Serializable
data class CommentMention(
    val id: Long,
    val name: String? = null,
)

/** A group mentioned in a task comment or checklist item. */
@Serializable
data class ApiGroupMention(
    val id: Long,
    val name: String? = null,
)

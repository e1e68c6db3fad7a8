/*
 * Holds what one task tile shows: identity, text, labels, counts, assignee, timestamps, optional
 * project details and an optional header that isHeaderNeeded checks before it is shown.
 */
package com.quadaro.shared.model.ui.task

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import com.quadaro.shared.model.ui.icon.Icon

/**
 * Timestamps are plain Doubles, and settings is the only var, so it can be reassigned while still
 * counting toward equality.
 */
data class TaskTileEntity(
    val taskId: Long,
    val projectId: Long,
    val title: String?,
    val notes: String?,
    val tags: List<Label>,
    val taskAttachment: Attachment?,
    val taskAttributes: List<TaskAttribute>,
    val attachmentsCount: Int,
    val checklistItemsCount: Int,
    val assignee: AvatarViewEntity?,
    // timeStamp
    val dueDate: Double?,
    val activeWorkIntervalStartedAt: Double? = null,
    // Project Info
    val projectIcon: Icon? = null,
    val projectName: String? = null,
    val pin: Pin? = null,
    // Custom header
    val header: TaskTileHeaderEntity? = null,
    var settings: TaskTileSettings,
    // timeStamp
    val createdAt: Double,
    val updatedAt: Double,
)

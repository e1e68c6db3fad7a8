/*
 * Holds the flat set of task fields that a task tile needs, each with a default until it is filled
 * in.
 */
package com.quadaro.shared.model

import com.quadaro.shared.model.task.TaskType

class MyTaskTileModel {

    var taskId: Long = 0
    var taskPinId: Long? = null
    var token: String? = null
    /**
     * projectId and sectionId default to -1, while taskId starts at 0.
     */
    var projectId: Long = -1
    var sectionId: Long = -1
    var name: String? = null
    var parentTaskTitle: String? = null
    var assigneeId: Long? = null
    var coverAttachmentThumb: String? = null
    var createdAt: Double = 0.0
    /**
     * The extension functions compare this against DateHelper day boundaries and format it as
     * milliseconds. Any value below 1 is treated as no due date.
     */
    var due: Double? = null
    var updatedAt: Double = 0.0
    var sequence: Double = 0.0
    var sectionSequence: Double = 0.0
    var status: Int = Task.TaskStatus.Actionable.value
    var taskType: TaskType = TaskType.Regular
    var activeWorkIntervalStartedAt: Double? = null
    /**
     * Labels are kept as a JSON string and are not parsed here.
     */
    var listOfLabelsJson: String? = null
    var commentsCount: Int = 0
    var checklistItemsCompletedCount: Int = 0
    var checklistItemsTotalCount: Int = 0
    var attachmentsCount: Int = 0
    var isGuest: Boolean = false
    var isBlocked: Boolean = false
    var notes: String? = null
    var childTasksCount: Int = 0
}

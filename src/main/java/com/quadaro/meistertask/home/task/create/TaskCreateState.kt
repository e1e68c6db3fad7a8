/*
 * Holds the create-task form: the typed name and description, the chosen project and section, and
 * a status that moves from Idle to a validation outcome or to Created.
 */
package com.quadaro.meistertask.home.task.create

import com.quadaro.shared.model.ui.icon.Icon

/**
 * The draft of the task being created from the home sheet.
 */
data class TaskCreateState(
    val name: String = "",
    val description: String = "",
    val project: ProjectSectionInfo? = null,
    val section: ProjectSectionInfo? = null,
    val status: TaskCreateStatus = TaskCreateStatus.Idle,
) {
    data class ProjectSectionInfo(
        val id: Long,
        val name: String,
        val image: Icon,
    )

    /**
     * Only Created carries data, the id of the new task; the other statuses are plain markers.
     */
    sealed interface TaskCreateStatus {
        data object Idle : TaskCreateStatus
        data object NoProject : TaskCreateStatus
        data object NameError : TaskCreateStatus
        data object Validated : TaskCreateStatus
        data class Created(val taskId: Long) : TaskCreateStatus
    }
}

/*
 * Describes a task moving from one project into a section of another. The four annotated fields
 * carry @Expose and snake_case JSON names, while id has neither.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaskProjectMovement(
    val id: Long,
    @Expose
    @SerializedName("task_id")
    val taskId: Long,
    @Expose
    @SerializedName("new_section_id")
    val newSectionId: Long,
    @Expose
    @SerializedName("old_project_id")
    val oldProjectId: Long,
    @Expose
    @SerializedName("new_project_id")
    val newProjectId: Long,
)

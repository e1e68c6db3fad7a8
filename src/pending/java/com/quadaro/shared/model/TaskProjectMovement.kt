package com.quadaro.shared.model

import k5.a_2
import k5.c_2

/**
 * Only the four annotated fields carry serialized names; id has none.
 */
data class TaskProjectMovement(
    val id: Long,
    @a_2
    @c_2("task_id")
    val taskId: Long,
    @a_2
    @c_2("new_section_id")
    val newSectionId: Long,
    @a_2
    @c_2("old_project_id")
    val oldProjectId: Long,
    @a_2
    @c_2("new_project_id")
    val newProjectId: Long,
)

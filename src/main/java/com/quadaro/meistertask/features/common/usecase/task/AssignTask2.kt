/*
 * Suspend contract for changing a task's assignee, given a loaded Task or only its id.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.Task

interface AssignTask2 {
    /**
     * SetTaskSection calls this with a null assigneeId when the assignee lacks ASSIGN_TO
     * permission in the new section.
     */
    suspend operator fun invoke(
        task: Task,
        assigneeId: Long?,
        save: Boolean = true,
    ): Boolean

    suspend operator fun invoke(
        taskId: Long,
        assigneeId: Long?,
        save: Boolean = true,
    ): Boolean
}

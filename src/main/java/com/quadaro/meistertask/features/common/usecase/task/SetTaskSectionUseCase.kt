/*
 * Contract for setting a task's section, given a Task or its id; a null sectionId removes the
 * section.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.Task

interface SetTaskSectionUseCase {
    suspend operator fun invoke(
        task: Task,
        sectionId: Long?,
        save: Boolean = true,
    ): Boolean

    suspend operator fun invoke(
        taskId: Long,
        sectionId: Long?,
        save: Boolean = true,
    ): Boolean
}

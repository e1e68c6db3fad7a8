package com.quadaro.shared.model.task

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Task

object TaskTypeMapper {

    /**
     * Update TaskType of a subtask and its parent
     */
    fun mapTaskTypeForParentAndSubtask(parentTaskId: Long, subtaskId: Long) {
        // update parent task type
        BaseMeisterModel.findModelWithId(Task::class.java, parentTaskId)?.let {
            // A parent whose type is null is left unchanged, and one already Parent is not saved
            // again.
            if (it.type != null && it.type != TaskType.Parent) {
                it.type = TaskType.Parent
                it.saveWithoutChangeEntry(true)
            }
        }

        // update subtask type
        BaseMeisterModel.findModelWithId(Task::class.java, subtaskId)?.let {
            // The subtask is always overwritten and saved. A task id that is not found is skipped.
            it.type = TaskType.Subtask
            it.saveWithoutChangeEntry(true)
        }
    }
}

package com.quadaro.meistertask.view.subtask

/** The add-subtask row of the task detail list, with the number of subtasks the task has. */
data class AddSubtaskItemData(val subtaskCount: Int)

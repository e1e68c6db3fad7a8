package com.quadaro.meistertask.view.subtask

/**
 * Data class to hold subtask parent information
 */
data class SubtaskParentInfo(
    val parentTaskId: Long,
    val parentTaskTitle: String,
)

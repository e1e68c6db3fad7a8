package com.quadaro.meistertask.home.task.create

import kotlinx.coroutines.flow.StateFlow

interface TaskCreateViewModel {
    val uiState: StateFlow<TaskCreateState>

    fun setName(name: String)

    fun setDescription(description: String)

    /**
     * True when the draft may be created or closed.
     */
    fun validate(force: Boolean): Boolean

    fun createTask()

    fun resetStatus()
}

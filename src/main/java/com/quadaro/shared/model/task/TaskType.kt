/*
 * Closed set of task kinds, each exposing a fixed integer id that TaskTypeConverter stores and
 * reads back.
 */
package com.quadaro.shared.model.task

sealed interface TaskType {
    /**
     * The ids 1, 2 and 3 must stay distinct because the converter matches on them.
     */
    fun id(): Int

    data object Regular : TaskType {
        private const val ID = 1
        override fun id(): Int = ID
    }

    data object Subtask : TaskType {
        private const val ID = 2
        override fun id(): Int = ID
    }

    data object Parent : TaskType {
        private const val ID = 3
        override fun id(): Int = ID
    }
}

/*
 * Maps TaskType to its integer id for DBFlow storage and back.
 */
package com.quadaro.shared.model.task

import com.raizlabs.android.dbflow.converter.TypeConverter

class TaskTypeConverter : TypeConverter<Int, TaskType>() {
    /**
     * A null type is stored as Regular's id, 1.
     */
    override fun getDBValue(model: TaskType?): Int = model?.id() ?: TaskType.Regular.id()

    /**
     * Null or unknown ids, such as 7, fall back to Regular, so reading a row always yields a type.
     */
    override fun getModelValue(data: Int?): TaskType = when (data) {
        TaskType.Regular.id() -> TaskType.Regular
        TaskType.Subtask.id() -> TaskType.Subtask
        TaskType.Parent.id() -> TaskType.Parent
        else -> TaskType.Regular
    }
}

/*
 * Models a scheduled span for a task, with start and end values turned into doubles by
 * DateAdapter, and an id mapped to remoteId. Both snake_case and camelCase keys are accepted when
 * reading, and parentIdForChange ties the item to its task when one is set. Equality and hashing
 * use id, both dates and taskId.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.shared.network.typeadapter.DateAdapter

class TimelineItem : BaseMeisterModel() {
    /**
     * alternate only affects parsing: a startDate key is read, but output always uses start_date.
     */
    @Expose
    @SerializedName(value = "start_date", alternate = ["startDate"])
    @JsonAdapter(DateAdapter::class)
    var startDate: Double = 0.0

    @Expose
    @SerializedName(value = "end_date", alternate = ["endDate"])
    @JsonAdapter(DateAdapter::class)
    var endDate: Double = 0.0

    @Expose
    @SerializedName(value = "task_id", alternate = ["taskId"])
    var taskId: Long? = null

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Gives null when taskId is null, otherwise a one-element list naming Task with that id.
     */
    override val parentIdForChange: List<ModelRelationship>? get() =
        taskId?.let { taskId -> listOf(ModelRelationship(Task::class.java, taskId))
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }

        other as TimelineItem

        if (id != other.id) {
            return false
        }
        // Both dates must match exactly, so any fractional difference makes two items unequal.
        if (startDate != other.startDate || endDate != other.endDate) {
            return false
        }
        if (taskId != other.taskId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (taskId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringBuilder(super.toString())
            .apply {
                append(", start_date=$startDate")
                append(", end_date=$endDate")
                append(", task_id=$taskId}")
            }
            .toString()

    override val itemType: String get() = "TimelineItem"
}

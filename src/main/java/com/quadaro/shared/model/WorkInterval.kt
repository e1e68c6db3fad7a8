/*
 * Stores one interval with start and finish times as Double values, parsed by DateAdapter from
 * either the plain or the "iso_" key. The interval belongs to a task through taskId, which
 * parentIdForChange reports as a Task relationship. setFinishedAt writes the finish time and the
 * update time together. Equality also covers the inherited createdAt and updatedAt.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.shared.network.typeadapter.DateAdapter

class WorkInterval : BaseMeisterModel() {
    override val itemType: String
        get() = "WorkInterval"

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    override var remoteId: Long = -1L

    /**
     * personId is deserialized only, never sent back.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("person_id")
    var personId: Long? = null

    @JvmField
    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    /**
     * Gson accepts "started_at" or "iso_started_at". If both appear, the value read last wins.
     */
    @JvmField
    @Expose
    @SerializedName(value = "started_at", alternate = ["iso_started_at"])
    @JsonAdapter(DateAdapter::class)
    var startedAt: Double? = null

    @JvmField
    @Expose
    @SerializedName(value = "finished_at", alternate = ["iso_finished_at"])
    @JsonAdapter(DateAdapter::class)
    var finishedAt: Double? = null

    /**
     * A null taskId gives null rather than an empty list. For example, taskId 7 gives one
     * relationship to Task 7.
     */
    override val parentIdForChange: List<ModelRelationship>?
        get() = taskId?.let { listOf(ModelRelationship(Task::class.java, it)) }

    // MARK: - Equality
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val that = o as WorkInterval

        // Because updatedAt is included, two copies of the same interval saved at different times
        // are not equal.
        return remoteId == that.remoteId &&
            startedAt == that.startedAt &&
            finishedAt == that.finishedAt &&
            personId == that.personId &&
            taskId == that.taskId &&
            updatedAt == that.updatedAt &&
            createdAt == that.createdAt
    }

    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + (startedAt?.hashCode() ?: 0)
        result = 31 * result + (finishedAt?.hashCode() ?: 0)
        result = 31 * result + (personId?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        // updatedAt and createdAt are hashed without a null check, unlike the nullable fields
        // above.
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    /**
     * Sets the finish time and uses it as the update time as well.
     */
    fun setFinishedAt(finished: Double): Double {
        // For example, finished 120.0 sets finishedAt to 120.0 and updatedAt to 120.0, and returns
        // 120.0.
        this.finishedAt = finished
        updatedAt = finished
        return finished
    }

    // MARK: - Description
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(", person_id=").append(personId)
        sb.append(", task_id=").append(taskId)
        sb.append(", started_at=").append(startedAt)
        sb.append(", finished_at=").append(finishedAt)
        sb.append("}")
        return sb.toString()
    }
}

/*
 * Links a task to a pin as a Gson model with snake_case JSON names, and reads its id through
 * BigIntTypeAdapter. remoteId is an alias for id. parentIdForChange reports the Task and/or Pin
 * this link belongs to. Equality, hashing and toString all use id, taskId and pinId.
 */
package com.quadaro.shared.model

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class TaskPin : SequencedModel() {

    @Expose
    @SerializedName("pin_id")
    var pinId: Long? = null

    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1

    override val itemType: String
        get() = "TaskPin"

    /**
     * Reading or writing remoteId goes straight to id, so setting it changes the serialized "id"
     * value.
     */
    override var remoteId: Long
        get() = this.id
        set(value) {
            this.id = value
        }

    override val parentIdForChange: List<ModelRelationship>?
        get() {
            // This returns null only when both parents are missing. Otherwise the list holds a
            // Task entry first and then a Pin entry, for example taskId=5 with pinId=null gives
            // [Task 5].
            if (taskId == null && pinId == null) {
                return null
            }

            val parentTables = ArrayList<ModelRelationship>()
            taskId?.let {
                parentTables.add(ModelRelationship(Task::class.java, it))
            }
            pinId?.let {
                parentTables.add(ModelRelationship(Pin::class.java, it))
            }

            return parentTables
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TaskPin

        if (id != other.id) return false
        if (taskId != other.taskId) return false
        if (pinId != other.pinId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same three fields that equals compares, so equal pins produce
        // equal hashes.
        var result = id.hashCode()
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + (pinId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The task and pin ids are appended to the superclass description.
        var result = super.toString()
        result += ", task_id=$taskId"
        result += ", pin_id=$pinId"

        return result
    }

}

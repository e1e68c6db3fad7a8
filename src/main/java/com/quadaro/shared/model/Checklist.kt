/*
 * Checklist is a sequenced model holding a name and the ids of its task and project, either of
 * which may be unset. It reports those ids as parents for change tracking and defines equality
 * over its own stored fields.
 */
package com.quadaro.shared.model

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Checklist : SequencedModel() {
    /**
     * -1 until a server id is known; the id is parsed through BigIntTypeAdapter.
     */
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @JvmField
    @Expose
    var name: String? = null

    @JvmField
    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    @JvmField
    @Expose
    @SerializedName("project_id")
    var projectId: Long? = null

    override val itemType: String
        get() = "Checklist"

    /**
     * The checklist's project and task, where set.
     */
    override val parentIdForChange: List<ModelRelationship>?
        get() = listOfNotNull(
            projectId?.let { ModelRelationship(Project::class.java, it) },
            taskId?.let { ModelRelationship(Task::class.java, it) }
        )

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        // Only exact Checklist instances, not subclasses, can be equal.
        if (other?.javaClass != Checklist::class.java) return false

        // Sequence is not compared, so the same checklist at two positions counts as equal;
        // hashCode uses the same four fields.
        val that = other as Checklist?
        if (remoteId != (that ?: return false).remoteId) return false
        if (if (name != null) name != that!!.name else that!!.name != null) return false
        if (if (taskId != null) taskId != that!!.taskId else that!!.taskId != null) return false
        return if (projectId != null) projectId == that!!.projectId else that!!.projectId == null
    }

    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + if (taskId != null) taskId.hashCode() else 0
        result = 31 * result + if (projectId != null) projectId.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return super.toString() + ", name=" + name + ", sequence=" + sequence + ", task_id=" + taskId + ", project_id=" + projectId + "}"
    }
}

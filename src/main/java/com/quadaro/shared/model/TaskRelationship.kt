/*
 * Models a relationship between an owner task and a target task, exchanged with the API through
 * Gson, with remoteId mapped onto id. The target's name, status and project token are only read
 * from JSON, while the ids, type, primary flag and position also go out. On output, toJsonElement
 * rewrites the flag and the type as numbers. After import, onImportFinished may pass both task ids
 * to TaskTypeMapper. parentIdForChange names both tasks as parents, and equals and hashCode cover
 * the same ten fields.
 */
package com.quadaro.shared.model

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.model.task.TaskTypeMapper
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/**
 * Representation of the API elements TaskRelationship
 */
class TaskRelationship : BaseMeisterModel() {
    // Parameters
    @Expose
    @SerializedName(value = "id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id: Long = -1

    /**
     * remoteId reads and writes id directly, so setting either one changes both; -1 stays until a
     * value is parsed or assigned.
     */
    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Marked serialize = false, so with Expose-aware Gson this is read from responses but never
     * written out; ownerName, targetStatus and targetProjectToken work the same way.
     */
    @Expose(serialize = false)
    @SerializedName(value = "target_name")
    var targetName: String? = null

    @Expose
    @SerializedName(value = "target_id")
    var targetTaskID: Long? = null

    @Expose(serialize = false)
    @SerializedName(value = "owner_name")
    var ownerName: String? = null

    @Expose
    @SerializedName(value = "owner_id")
    var ownerTaskID: Long? = null

    /**
     * Kept as a string although toJsonElement sends it as a number, and onImportFinished compares
     * it with the text "3".
     */
    @Expose
    @SerializedName(value = "relationship_type")
    var relationshipType: String? = null

    @Expose
    @SerializedName(value = "is_primary")
    var isPrimary: Boolean = false

    @Expose(serialize = false)
    @SerializedName(value = "target_status")
    var targetStatus: Int? = null

    @Expose(serialize = false)
    @SerializedName(value = "target_project_token")
    var targetProjectToken: String? = null

    @Expose
    var position: Int = 0

    /**
     * Returns null only when both ids are missing; otherwise the owner comes first, then the
     * target, both as Task entries, so owner 5 with no target gives one entry for Task 5.
     */
    override val parentIdForChange: List<ModelRelationship>? get() {
        if (ownerTaskID == null && targetTaskID == null) {
            return null
        }
        val list = mutableListOf<ModelRelationship>()
        ownerTaskID?.let { list.add(ModelRelationship(Task::class.java, it)) }
        targetTaskID?.let { list.add(ModelRelationship(Task::class.java, it)) }
        return list
    }

    override fun toJsonElement(): JsonElement {
        val jsonObject = super.toJsonElement()
        // A non-object result has no properties to rewrite, so it is returned untouched.
        if (!jsonObject.isJsonObject) return jsonObject
        jsonObject.asJsonObject.apply {
            remove(KEY_PRIMARY)
            // Replaces the boolean with a number, so true goes out as 1 and false as 0.
            addProperty(KEY_PRIMARY, if (isPrimary) 1 else 0)
            // The type is always removed and only re-added when the string parses as an integer:
            // "3" goes out as 3, while null or "abc" leaves the key absent.
            remove(KEY_TYPE)
            relationshipType
                ?.toIntOrNull()
                ?.let { addProperty(KEY_TYPE, it) }
        }
        return jsonObject
    }

    // region POST process
    override fun onImportFinished() {
        // The base step runs first; the mapping then happens only for type "3" marked primary, and
        // a missing owner or target id ends the method without it.
        super.onImportFinished()
        if (relationshipType == "3" && isPrimary) {
            val ownerTaskID = ownerTaskID ?: return
            val targetTaskID = targetTaskID ?: return
            TaskTypeMapper.mapTaskTypeForParentAndSubtask(ownerTaskID, targetTaskID)
        }
    }

    // endregion

    companion object {
        private const val KEY_PRIMARY = "is_primary"
        private const val KEY_TYPE = "relationship_type"
    }

    // region Generated: Might need adjustments

    override val itemType: String get() = "TaskRelationship"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance never equals a TaskRelationship.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as TaskRelationship

        if (id != other.id) {
            return false
        }
        if (targetName != other.targetName) {
            return false
        }
        if (ownerName != other.ownerName) {
            return false
        }
        if (relationshipType != other.relationshipType) {
            return false
        }
        if (isPrimary != other.isPrimary) {
            return false
        }
        if (ownerTaskID != other.ownerTaskID) {
            return false
        }
        if (targetTaskID != other.targetTaskID) {
            return false
        }
        if (targetStatus != other.targetStatus) {
            return false
        }
        if (targetProjectToken != other.targetProjectToken) {
            return false
        }
        if (position != other.position) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, folding each in with factor 31 and 0 for nulls, so equal
        // objects get equal hashes.
        var result = id.hashCode()
        result = 31 * result + (targetName?.hashCode() ?: 0)
        result = 31 * result + (ownerName?.hashCode() ?: 0)
        result = 31 * result + (relationshipType?.hashCode() ?: 0)
        result = 31 * result + isPrimary.hashCode()
        result = 31 * result + (ownerTaskID?.hashCode() ?: 0)
        result = 31 * result + (targetTaskID?.hashCode() ?: 0)
        result = 31 * result + (targetStatus?.hashCode() ?: 0)
        result = 31 * result + (targetProjectToken?.hashCode() ?: 0)
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return StringBuilder(super.toString())
            .apply {
                append(", target_name=$targetName")
                append(", target_task_id=$targetTaskID")
                append(", owner_name=$ownerName}")
                append(", owner_task_id=$ownerTaskID}")
                append(", relationship_type=$relationshipType}")
                append(", is_primary=$isPrimary}")
                append(", target_status=$targetStatus}")
                append(", target_project_token=$targetProjectToken}")
                append(", position=$position}")
            }
            .toString()
    }

    // endregion Generated
}

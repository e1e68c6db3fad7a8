/*
 * Gson model for a custom field value attached to a parent item and linked to a custom field type.
 * id backs remoteId, so reading or writing either one uses the same stored value, which stays -1
 * until assigned. parentIdForChange turns the parent link into a relationship only when the parent
 * is a Task. equals and hashCode cover id, the parent id and type, the type id and the value.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

class CustomField : BaseMeisterModel() {

    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1

    /**
     * Delegates to id, so the base class's remoteId and the serialized "id" field can never hold
     * different values.
     */
    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("item_id")
    var parentItemId: Long? = null

    @Expose
    @SerializedName("item_type")
    var parentItemType: String? = null

    @Expose
    @SerializedName("custom_field_type_id")
    var customFieldTypeId: Long? = null

    @Expose
    var value: String? = null

    override val parentIdForChange: List<ModelRelationship>? get() {
        // A missing parent id yields null before the item type is checked.
        val parentId = parentItemId ?: return null
        // Gives null for any type other than the Task enum's string; for example, item_type "Task"
        // with item_id 42 gives one ModelRelationship(Task::class.java, 42).
        return when (parentItemType) {
            ItemType.Task.value -> listOf(ModelRelationship(Task::class.java, parentId))
            else -> null
        }
    }

    override val itemType: String get() = "CustomField"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check rather than an is-check, so an instance of a subclass never equals
        // a CustomField.
        if (CustomField::class.java != other?.javaClass) return false
        other as CustomField

        if (id != other.id) return false
        if (parentItemId != other.parentItemId) return false
        if (parentItemType != other.parentItemType) return false
        if (customFieldTypeId != other.customFieldTypeId) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier, and null fields add 0, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (parentItemId?.hashCode() ?: 0)
        result = 31 * result + (parentItemType?.hashCode() ?: 0)
        result = 31 * result + (customFieldTypeId?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder(super.toString()).apply {
            append(", item_id=")
            append(parentItemId)
            append(", item_type=")
            append(parentItemType)
            append(", custom_field_type_id=")
            append(customFieldTypeId)
            append(", value=")
            append(value)
            append("}")
        }.toString()
    }

    /**
     * Only Task is defined, so parentIdForChange recognizes no other parent type.
     */
    enum class ItemType(var value: String) {
        Task("Task")
    }
}

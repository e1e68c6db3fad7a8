/*
 * Gson model for a sequenced custom field type: its project, name, description, numeric field type
 * code and unit. id backs remoteId, so both refer to one stored value. The unit is read from JSON,
 * but an Expose-aware Gson never writes it back out. equals and hashCode cover id, name,
 * description, fieldType, unit and projectID, but not sequence.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

class CustomFieldType : SequencedModel() {

    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("project_id")
    var projectID: Long? = null

    @Expose
    var name: String? = null

    @Expose
    var description: String? = null

    /**
     * Holds a FieldType value code, such as 1 for text or 3 for dropdown; the default 0 matches
     * none of the enum entries.
     */
    @Expose
    @SerializedName("field_type")
    var fieldType: Int = 0

    /**
     * serialize = false means only deserialization includes this field when Gson honors Expose.
     */
    @Expose(serialize = false)
    var unit: String? = null

    override val itemType: String get() = "CustomFieldType"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CustomFieldType::class.java != other?.javaClass) return false
        other as CustomFieldType

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (fieldType != other.fieldType) return false
        if (unit != other.unit) return false
        if (projectID != other.projectID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // fieldType is an Int, so it is added directly with no hashCode call.
        result = 31 * result + fieldType
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (projectID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder(super.toString()).apply {
            append(", project_id=")
            append(projectID)
            append(", name=")
            append(name)
            append(", description=")
            append(description)
            append(", field_type=")
            append(fieldType)
            append(", unit=")
            append(unit)
            append(", sequence=")
            append(sequence)
            append("}")
        }.toString()
    }

    /**
     * fieldType stores the enum's value rather than the enum, so turning a code back into an entry
     * needs a lookup by value.
     */
    enum class FieldType(var value: Int) {
        TEXT(1),
        NUMBER(2),
        DROPDOWN(3),
    }
}

/*
 * Gson model for one sequenced option of a dropdown custom field type, tied to that type by
 * customFieldTypeId. id backs remoteId. Unlike the other models here, the class is open, and
 * equals compares runtime classes.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

open class DropdownItem : SequencedModel() {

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
    var name: String? = null

    @Expose
    @SerializedName("custom_field_type_id")
    var customFieldTypeId: Long? = null

    override val itemType: String get() = "DropdownItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance only equals an instance of the same
        // subclass, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as DropdownItem

        if (id != other.id) return false
        if (name != other.name) return false
        if (customFieldTypeId != other.customFieldTypeId) return false

        return true
    }

    /**
     * Hashes id, name and customFieldTypeId to match equals; sequence is ignored by both.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (customFieldTypeId?.hashCode() ?: 0)
        return result
    }

    /**
     * Appends the sequence and the type id, but not the name.
     */
    override fun toString(): String {
        return StringBuilder(super.toString()).apply {
            append(", sequence=")
            append(sequence)
            append(", custom_field_type_id=")
            append(customFieldTypeId)
            append("}")
        }.toString()
    }
}

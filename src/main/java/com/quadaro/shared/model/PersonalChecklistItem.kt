/*
 * Models a checklist item that Gson maps to JSON as text, status, status_updated_at and id.
 * Completion is not stored on its own but read from status, where 2 means completed and 1 means
 * open. Every write through the status setter stamps statusUpdatedAt with DateHelper.now(). id and
 * remoteId share one value.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.shared.util.DateHelper

open class PersonalChecklistItem : SequencedModel() {

    @Expose
    @SerializedName("text")
    var name: String? = null

    @Expose
    @SerializedName("status_updated_at")
    var statusUpdatedAt: Double = 0.0

    /**
     * Only status 2 reads as completed, so any other status value reads as false.
     */
    var isCompleted: Boolean
        get() = status == 2
        set(value) {
            // This goes through the status setter, so statusUpdatedAt is refreshed even when the
            // status stays the same.
            status = if (value) 2 else 1
        }

    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1

    /**
     * remoteId has no field of its own: reads and writes go to id, which starts at -1.
     */
    override var remoteId: Long
        get() = id
        set(remoteId) {
            id = remoteId
        }

    /**
     * The status of the PersonalChecklistItem
     *
     * Default is 1; 2 means completed
     */
    @Expose
    @SerializedName("status")
    var status = 1
        set(value) {
            field = value
            // The stamp changes on every assignment, not only when the value changes.
            statusUpdatedAt = DateHelper.now()
        }

    override val itemType: String
        get() = "PersonalChecklistItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersonalChecklistItem

        // Sequence and the inherited fields are not compared, so items that differ only in order
        // are equal.
        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (statusUpdatedAt != other.statusUpdatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal items hash alike.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + statusUpdatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(super.toString())
        sb.apply {
            append(", text=")
            append(name)
            append(", sequence=")
            append(sequence)
            append(", status=")
            append(status)
            append(", status_updated_at=")
            append(statusUpdatedAt)
            append("}")
        }
        return sb.toString()
    }
}

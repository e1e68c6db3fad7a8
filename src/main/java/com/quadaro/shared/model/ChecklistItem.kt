/*
 * ChecklistItem is a sequenced entry of a checklist. Its completion is stored as a raw int and
 * exposed through the ChecklistItemStatus enum by getStatus and setStatus. Its only
 * change-tracking parent is its checklist, and equality also takes updatedAt into account.
 */
package com.quadaro.shared.model

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class ChecklistItem : SequencedModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @JvmField
    @Expose
    var name: String? = null

    /**
     * Raw value from the server; 1 means Actionable, and getStatus treats anything else as
     * Completed.
     */
    @JvmField
    @Expose
    @SerializedName("status")
    var status: Int = 0

    @JvmField
    @Expose
    @SerializedName("checklist_id")
    var checklistId: Long? = null

    override val itemType: String
        get() = "ChecklistItem"

    /**
     * Null rather than an empty list when checklistId is unset.
     */
    override val parentIdForChange: List<ModelRelationship>?
        get() {
            return checklistId
                ?.let {
                    listOf(ModelRelationship(Checklist::class.java, it))
                }
        }

    /**
     * The default 0 and the enum value 5 both read back as Completed; only 1 reads as Actionable.
     */
    fun getStatus(): ChecklistItemStatus {
        // Any value other than Actionable counts as completed
        return if (status != ChecklistItemStatus.Actionable.value) ChecklistItemStatus.Completed else ChecklistItemStatus.Actionable
    }

    /**
     * Stores 1 or 5, so any value written here reads back as the same status.
     */
    fun setStatus(status: ChecklistItemStatus) {
        this.status = status.value
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other?.javaClass != this?.javaClass) return false

        // Compares remoteId, status, name, checklistId and updatedAt, but not sequence.
        val that = other as ChecklistItem?
        if (remoteId != (that ?: return false).remoteId) return false
        if (status != that!!.status) return false
        if (if (name != null) name != that.name else that.name != null) return false
        if (if (checklistId != null) checklistId != that.checklistId else that.checklistId != null) return false
        return updatedAt == that.updatedAt
    }

    override fun hashCode(): Int {
        // Every field hashed here is one that equals compares, so equal items get equal hashes.
        var result = remoteId.hashCode()
        result = 31 * result + if (name != null) name.hashCode() else 0
        result = 31 * result + status.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + updatedAt.hashCode()

        return result
    }

    override fun toString(): String {
        return super.toString() + ", name=" + name + ", sequence=" + sequence + ", status=" + status + ", checklist_id=" + checklistId + "}"
    }

    enum class ChecklistItemStatus private constructor(val value: Int) {
        Actionable(1),
        Completed(5);
    }
}

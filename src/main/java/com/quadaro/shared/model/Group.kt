package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

class Group : BaseMeisterModel() {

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
    @SerializedName("team_id")
    var teamId: Long? = null

    @Expose
    @SerializedName("active_persons")
    var activePersons: LongArray = LongArray(0)

    /**
     * This makes `personId in group` work. It does a linear scan of activePersons.
     */
    operator fun contains(personId: Long): Boolean {
        return activePersons.contains(personId)
    }

    /**
     * Compares two objects and checks if they are equal or not.
     *
     * @param other Object to check against for equality
     * @return true if the 2 objects are equal
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Group::class.java != other?.javaClass) return false
        other as Group

        if (id != other.id) return false
        if (name != other.name) return false
        if (teamId != other.teamId) return false
        // Arrays are compared by content, because `!=` on arrays would only compare references.
        if (!activePersons.contentEquals(other.activePersons)) return false

        return true
    }

    /**
     * Creates a hash code for all the POKO fields of the object. This returned hashCode should be the same if the objects are equal.
     *
     * @return combined hash over all POKO fields
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (teamId?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + activePersons.contentHashCode()
        return result
    }

    override val itemType: String get() = "Group"

    override fun toString(): String =
        StringBuilder(super.toString()).apply {
            append(", name=")
            append(name)
            append(", team_id=")
            append(teamId)
            append(", active_persons=")
            append(activePersons.contentToString())
            append("}")
        }.toString()
}

/*
 * Models a team parsed from the API with Gson: its name, domain, an id read through
 * BigIntTypeAdapter and exposed as remoteId, and the ids of its active people. Membership checks,
 * equality, hashing and the debug string all use the contents of that id array, not its identity.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

class Team : BaseMeisterModel() {
    @Expose
    var name: String? = null

    @Expose
    var domain: String? = null

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("active_persons")
    var activePersons: LongArray = longArrayOf()

    /**
     * The operator form lets callers write personId in team; with the default empty array every
     * check is false.
     */
    operator fun contains(personId: Long): Boolean = activePersons.contains(personId)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }

        other as Team

        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (domain != other.domain) {
            return false
        }
        // LongArray equals compares references, so contentEquals is needed for teams with the same
        // member ids to match; hashCode uses contentHashCode for the same reason.
        if (!activePersons.contentEquals(other.activePersons)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + activePersons.contentHashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder(super.toString())
            .apply {
                append(", name=$name")
                append(", domain=$domain")
                append(", active_persons=${activePersons.contentToString()}}")
            }
            .toString()

    override val itemType: String get() = "Team"
}

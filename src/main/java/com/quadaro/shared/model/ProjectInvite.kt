/*
 * Holds one project invitation as a database row and a Gson-serialized object, where the primary
 * key `id` also serves as the inherited `remoteId`. Equality and hashing cover the same five
 * stored fields. `parentIdForChange` links each invite to its owning `Project` by `projectId`.
 */
package com.quadaro.shared.model

import db.config.AppDatabase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.Unique

@Table(database = AppDatabase::class)
class ProjectInvite : BaseMeisterModel() {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    @Unique
    @JsonAdapter(value = BigIntTypeAdapter::class)
    var id = -1L

    /**
     * This is an alias with no storage of its own. Assigning `remoteId` rewrites the primary key
     * `id`, so both always hold the same value.
     */
    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("email")
    @Column
    var email = ""

    @Expose
    @Column
    var projectId = -1L

    @Expose
    @Column
    var roleId = -1L

    @Expose
    @Column
    var inviterPersonId: Long? = null

    override val itemType: String get() {
        return "ProjectInvite"
    }

    /**
     * Two invites are equal only if they have the same runtime class and all five fields match. A
     * subclass instance is therefore never equal to a plain `ProjectInvite`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ProjectInvite

        if (id != other.id) return false
        if (inviterPersonId != other.inviterPersonId) return false
        if (email != other.email) return false
        if (projectId != other.projectId) return false
        if (roleId != other.roleId) return false

        return true
    }

    override fun hashCode(): Int {
        // This mixes the same fields that `equals` compares, so equal invites hash alike. A null
        // `inviterPersonId` contributes 0.
        var result = id.hashCode()
        result = 31 * result + (inviterPersonId?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + roleId.hashCode()
        return result
    }

    /**
     * Always returns exactly one relationship, to `Project` with this invite's `projectId`. If
     * `projectId` was never set, it passes the default -1 unchanged.
     */
    override val parentIdForChange: List<ModelRelationship>? get() {
        return listOf(
            ModelRelationship(
                clazz = Project::class.java,
                modelId = projectId
            )
        )
    }

    override fun toString(): String {
        return StringBuilder(super.toString())
            .append(", email=").append(email)
            .append(", projectId=").append(projectId)
            .append(", roleId=").append(roleId)
            .append(", inviterPersonId=").append(inviterPersonId)
            .append("}").toString()
    }
}

/*
 * Models a project label that Gson reads from JSON and that is saved through BaseMeisterModel.
 * Saving trims the name and refuses a blank one. When a project id is set, it is returned as the
 * single parent relationship from parentIdForChange. Equality and hashing use the same five
 * fields: remote id, name, color, sequence and project id.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite
import logging.Logger

open class Label : BaseMeisterModel() {

    @Expose
    @JvmField
    var name: String? = null

    @Expose
    @JvmField
    var color: String? = null

    @SerializedName("project_id")
    @Expose
    @JvmField
    var projectId: Long? = null

    @JvmField
    var sequence: Double? = null

    /**
     * The JSON "id" is read through BigIntTypeAdapter. Until it is set, the value stays at its
     * default of -1.
     */
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    @Expose
    override var remoteId = -1L

    override val parentIdForChange: List<ModelRelationship>?
        get() {
            // The field is copied to a local val so the null check smart-casts, because the
            // mutable property could change between the check and its use.
            val projectId = projectId
            return if (null != projectId) listOf(
                ModelRelationship(
                    Project::class.java,
                    projectId
                )
            )
            else null
        }

    /** The label's links to the tasks it is put on (older API). */
    fun getTaskLabels(): List<TaskLabel> =
        SQLite.select().from(TaskLabel::class.java).where(TaskLabel_Table.labelID_remoteId.eq(remoteId)).queryList()

    override val itemType: String
        get() = "Label"

    override fun save(): Boolean {
        // Trimming comes first so that a name of only spaces counts as blank: "  " becomes "", a
        // log entry is written and save returns false without calling super.
        name = name?.trim()
        return when {
            name.isNullOrBlank() -> {
                Logger.e("Trying to save a label without a valid name")
                false
            }
            else -> super.save()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Label

        // These are the same fields hashCode combines, so labels that are equal here also hash
        // alike.
        when {
            remoteId != other.remoteId -> return false
            name != other.name -> return false
            color != other.color -> return false
            sequence != other.sequence -> return false
            projectId != other.projectId -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString() + ", name=$name, color=$color, project_id=$projectId}"
    }
}

/*
 * Models a section of a project that is serialized by Gson and stored through DBFlow, with its
 * status held as a raw int set from SectionStatus. Its tasks and project are read from their
 * tables by matching this section's remoteId and its projectId. The change hooks name the owning
 * project as the model to notify, and equality and hashing cover every stored field plus the
 * inherited sequence.
 */
package com.quadaro.shared.model

import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

class Section : SequencedModel() {

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    override var remoteId: Long = -1

    @Expose
    @JvmField
    var name: String? = null

    @Expose
    @JvmField
    @SerializedName("description")
    var notes: String? = null

    @Expose
    @JvmField
    var status: Int = 0

    @Expose
    @JvmField
    var indicator: Int = 0

    @Expose
    @JvmField
    @SerializedName("color")
    var colorHex: String? = null

    @Expose
    @JvmField
    var limit: Int? = null

    @Expose
    @JvmField
    @SerializedName("project_id")
    var projectId: Long? = null

    override val itemType: String
        get() = Section::class.java.simpleName

    /**
     * Only these two values go through setStatus; status itself accepts any int and starts at 0,
     * which neither value uses.
     */
    enum class SectionStatus(var value: Int) {
        Active(1),
        Trashed(2)
    }

    fun setStatus(status: SectionStatus) {
        this.status = status.value
    }

    /**
     * The section's project, read from the database (null without a project id).
     */
    /** The section's tasks in one of the given states, by sequence, handed to the callback once loaded. */
    fun getTasks(callback: QueryTransaction.QueryResultListCallback<Task>, states: List<Task.TaskStatus>) {
        val statusConditions = OperatorGroup.clause()
        // Each requested state adds an OR branch, so a task matches if its status equals any of
        // them.
        states.forEach { statusConditions.or(Task_Table.status.`is`(it.value)) }
        // The query runs off the calling thread. Its result reaches the callback sorted by
        // ascending sequence and limited to tasks whose section remote id equals this one.
        SQLite.select().from(Task::class.java)
            .where(Task_Table.sectionID_remoteId.`is`(remoteId)).and(statusConditions)
            .orderBy(Task_Table.sequence, true)
            .async().queryListResultCallback(callback).execute()
    }

    /**
     * Runs a synchronous single-row lookup that returns null when projectId is null or when no
     * stored project has that remote id.
     */
    fun getProject(): Project? = projectId?.let {
        SQLite.select().from(Project::class.java).where(Project_Table.remoteId.eq(it)).querySingle()
    }

    fun setProject(project: Project?) {
        projectId = project?.remoteId
    }

    override val parentIdForChange: List<ModelRelationship>? get() {
        projectId?.let {
            return listOf(ModelRelationship(Project::class.java, it))
        }
        return null
    }

    /**
     * Returns the new project only when this section has a project id that differs from the old
     * one: moving from project 5 to 7 gives 7, while having no project or an old model that is not
     * a Section gives null.
     */
    override fun getModelsToNotifyAboutUpdateFromOldModel(oldModel: BaseMeisterModel?): List<ModelRelationship>? {
        if (oldModel is Section) {
            val oldProjectId = projectId
            if (oldProjectId != null && oldModel.projectId != projectId) {
                return projectId?.let {
                    return listOf(ModelRelationship(Project::class.java, it))
                }
            }
        }
        return null
    }

    /**
     * Compares every field, including sequence, and hashCode mixes the same fields, so a reordered
     * section is unequal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Section

        if (remoteId != other.remoteId) return false
        if (name != other.name) return false
        if (notes != other.notes) return false
        if (status != other.status) return false
        if (indicator != other.indicator) return false
        if (colorHex != other.colorHex) return false
        if (limit != other.limit) return false
        if (projectId != other.projectId) return false
        return sequence == other.sequence
    }

    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + indicator
        result = 31 * result + (colorHex?.hashCode() ?: 0)
        result = 31 * result + (limit ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + sequence.hashCode()
        return result
    }

    /**
     * Labels notes and colorHex with their JSON names, description and color.
     */
    override fun toString(): String {
        return super.toString() +
                ", name=" + name +
                ", description=" + notes +
                ", status=" + status +
                ", indicator=" + indicator +
                ", color=" + colorHex +
                ", sequence=" + sequence +
                ", project_id=" + projectId + "}"
    }

    companion object {
        /** Active sections of active projects: those a new task can go to (older API). */
        @JvmStatic
        fun getValidSections(): List<Section> = SQLite.select().from(Section::class.java)
            .where(Section_Table.status_.eq(SectionStatus.Active.value)).queryList()
            .filter { it.getProject()?.status == Project.ProjectStatus.Active }

        /** The colour of a hex string as colorHex holds it (no "#"); an unparsable one gives 0. */
        @JvmStatic
        fun getColor(colorHex: String?): Int =
            try {
                // A null colorHex becomes "#null", which parseColor rejects, so it also yields 0;
                // "ff0000" becomes "#ff0000".
                android.graphics.Color.parseColor("#$colorHex")
            } catch (e: IllegalArgumentException) {
                0
            }
    }
}

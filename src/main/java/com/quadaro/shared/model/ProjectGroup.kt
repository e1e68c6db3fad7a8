package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite

/** A named group of projects on the dashboard, shown open or closed. */
class ProjectGroup : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @Expose
    var name: String? = null

    @JvmField
    @Expose
    var expanded: Boolean = false

    override val itemType: String
        get() = "ProjectGroup"

    /** The unsaved group that stands for the dashboard's root level: it has no id (older API). */
    fun isFakeGroup(): Boolean = remoteId == -1L

    /**
     * The group's active projects in their order; with [considerPermission] only those the current
     * user holds a right without role, or as admin or member, in (older API).
     */
    @JvmOverloads
    fun getProjects(considerPermission: Boolean = false): List<Project> {
        val userId = Person.getCurrentUserId()
        return SQLite.select().from(ProjectGroupOrder::class.java)
            .where(ProjectGroupOrder_Table.projectGroupId_remoteId.eq(remoteId))
            .orderBy(ProjectGroupOrder_Table.sequence, true)
            .queryList()
            .mapNotNull { BaseMeisterModel.findModelWithId(Project::class.java, it.projectId) }
            .filter { it.status == Project.ProjectStatus.Active }
            .filter { project ->
                !considerPermission || SQLite.select().from(ProjectRight::class.java)
                    .where(ProjectRight_Table.projectID_remoteId.eq(project.remoteId))
                    .and(ProjectRight_Table.personID_remoteId.eq(userId))
                    .queryList()
                    .any { it.roleId == null || it.role?.name == "admin" || it.role?.name == "member" }
            }
    }
}

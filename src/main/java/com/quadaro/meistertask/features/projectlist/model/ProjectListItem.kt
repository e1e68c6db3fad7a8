package com.quadaro.meistertask.features.projectlist.model

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ui.icon.Icon

/**
 * A row of the project list: a project, a group header, the leading basic-user card (EmptyItem)
 * or the lone row of an empty list (SeparatorItem). viewType selects the adapter's row layout.
 */
sealed class ProjectListItem(val viewType: Int) {

    data class ProjectItem(val entity: ProjectViewEntity) : ProjectListItem(1) {
        fun toViewEntity(): ProjectViewEntity = entity
    }

    data class GroupItem(val group: ListItemEntity) : ProjectListItem(2) {
        val id: Long get() = group.id
    }

    object EmptyItem : ProjectListItem(3)

    object SeparatorItem : ProjectListItem(4)
}

/** A group header holding the entities of its projects. */
fun ProjectGroup.createGroupItem(items: List<ProjectViewEntity>): ProjectListItem.GroupItem =
    ProjectListItem.GroupItem(ListItemEntity(remoteId, name.orEmpty(), expanded, items))

fun createProjectItem(project: Project, groupId: Long, image: Icon?, restricted: Boolean): ProjectListItem.ProjectItem =
    ProjectListItem.ProjectItem(
        ProjectViewEntity(
            projectId = project.remoteId,
            groupId = groupId,
            name = project.name.orEmpty(),
            icon = image,
            isRestricted = restricted,
            isSyncing = project.isSyncInProgress
        )
    )

fun Project.toProjectItem(groupId: Long, image: Icon?): ProjectListItem.ProjectItem =
    createProjectItem(this, groupId, image, restricted = false)

package projectlist

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.model.ui.icon.LocalDrawableIcon

/**
 * A row of the home project list: a project, a group header (with its projects), the project
 * limit nagger of basic users, or the spacer that stands in for an empty list.
 */
sealed class ProjectListItem {

    data class ProjectItem(val project: Project2) : ProjectListItem()

    data class ProjectGroupItem(val group: ProjectGroup2) : ProjectListItem() {
        fun withExpanded(expanded: Boolean): ProjectGroupItem = copy(group = group.copy(isExpanded = expanded))
    }

    object ProjectLimitNaggerItem : ProjectListItem()

    object SpacerItem : ProjectListItem()
}

/**
 * A project row: groupId is the header it is listed under; a locked project is over the basic
 * plan's limit; an unsynced one is not fully synced yet.
 */
data class Project2(
    val id: Long,
    val groupId: Long,
    val name: String,
    val icon: Icon,
    val isLocked: Boolean,
    val isArchived: Boolean,
    val isPrivate: Boolean,
    val isUnsynced: Boolean,
)

/** A group header with the projects it holds; an active header is one the user picks (task creation). */
data class ProjectGroup2(
    val id: Long,
    val title: String,
    val isExpanded: Boolean,
    val projects: List<Project2>,
    val isHeaderActive: Boolean = false,
)

object ProjectItemFactory {

    fun createProjectItem(project: Project, groupId: Long, image: Icon?, locked: Boolean): ProjectListItem.ProjectItem =
        ProjectListItem.ProjectItem(
            Project2(
                id = project.remoteId,
                groupId = groupId,
                name = project.name.orEmpty(),
                icon = image ?: LocalDrawableIcon(DrawableIds.projectPlaceholder),
                isLocked = locked,
                isArchived = project.status == Project.ProjectStatus.Archived,
                isPrivate = project.shareMode == Project.ShareMode.Private,
                isUnsynced = !project.isFullySynced,
            )
        )

    fun createProjectGroupItem(group: ProjectGroup, projects: List<Project2>, headerActive: Boolean): ProjectListItem.ProjectGroupItem =
        ProjectListItem.ProjectGroupItem(ProjectGroup2(group.remoteId, group.name.orEmpty(), group.expanded, projects, headerActive))
}

/*
 * Maps project-list data onto shared models: dashboard orders, workspaces, groups, group orders
 * and banners. Each function builds a fresh instance and falls back to 0, 0.0 or -1 for absent
 * values.
 */
package app.mapping

import app.tasks.ProjectListQuery
import app.tasks.fragment.Banner
import app.tasks.fragment.Node
import app.tasks.fragment.Tree
import app.tasks.fragment.Workspace
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectRight

fun ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.toDashboardOrder(): DashboardOrder {
  return DashboardOrder().also {
    it.remoteId = id.toLong()
    it.itemId = item_id.toLong()
    it.itemType = item_type
    it.sequence = sequence ?: 0.0
  }
}

fun Workspace.toProject(): Project {
  return Project().also {
    it.shareMode_ = share_mode
    it.remoteId = id.toLong()
    it.updatedAt = updated_at
    it.status_ = status
    it.name = name
    it.token = token
    it.isRestricted = isRestricted
    it.teamId = team_id?.toLong() ?: -1L
  }
}

fun Tree.toProjectGroup(): ProjectGroup {
  return ProjectGroup().also {
    it.name = name
    it.remoteId = id.toLong()
    // A missing isOpen leaves the group collapsed.
    it.expanded = isOpen ?: false
  }
}

/**
 * Accepts a null receiver and still returns an order. A null receiver gives remoteId -1, projectId
 * -1, updatedAt and sequence 0.0, and a null group id.
 */
fun Node?.toProjectGroupOrder(): ProjectGroupOrder {
  return ProjectGroupOrder().also {
    it.remoteId = this?.id?.toLong() ?: -1
    it.projectId = this?.project_id?.toLong() ?: -1
    it.updatedAt = this?.updated_at ?: 0.0
    it.sequence = this?.sequence ?: 0.0
    it.projectGroupId = this?.project_group_id?.toLong()
  }
}

fun Banner.toProjectImage(): ProjectImage {
  return ProjectImage().also {
    it.colorHex = color
    it.urlString = url
    it.projectId = project_id.toLong()
    it.remoteId = id.toLong()
    it.icon = icon?.toLong() ?: 0
    it.createdAt = created_at ?: 0.0
    it.updatedAt = updated_at ?: 0.0
  }
}

/**
 * Returns null when the response carries no right for the current person. projectId comes from the
 * workspace and personId from the argument, not from the response.
 */
fun Workspace.toProjectRight(currentPersonId: Long): ProjectRight? {
  return current_person_project_right?.let { role ->
    ProjectRight().also {
      it.remoteId = role.id.toLong()
      it.roleId = role.role_id.toLong()
      it.projectId = id.toLong()
      it.personId = currentPersonId
    }
  }
}

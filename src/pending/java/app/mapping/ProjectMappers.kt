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

fun ProjectListQuery.SessionOwner.DashboardOrders.OrdersConnection.OrderNode.toDashboardOrder(): DashboardOrder {
  return DashboardOrder().also {
    it.remoteId = id
    it.itemId = itemId.toLong()
    it.itemType = itemType
    // An order without a sequence gets 0.0, which sorts it together with orders whose sequence is
    // explicitly zero.
    it.sequence = sequence ?: 0.0
  }
}

fun Workspace.toProject(): Project {
  return Project().also {
    it.shareMode_ = shareMode
    it.remoteId = id
    it.updatedAt = updatedAt
    it.status_ = status
    it.name = name
    it.token = token
    it.isRestricted = isRestricted
    // -1L marks a workspace without a team. Checks for no team must compare against -1, not null.
    it.teamId = teamId?.toLong() ?: -1L
  }
}

fun Tree.toProjectGroup(): ProjectGroup {
  return ProjectGroup().also {
    it.name = name
    it.remoteId = id
    // A group whose open state is missing is treated as collapsed.
    it.expanded = isOpen ?: false
  }
}

fun Node?.toProjectGroupOrder(): ProjectGroupOrder {
  return ProjectGroupOrder().also {
    it.remoteId = this?.id ?: -1
    it.projectId = this?.depth?.toLong() ?: -1
    it.updatedAt = this?.weight ?: 0.0
    it.sequence = this?.size ?: 0.0
    it.projectGroupId = this?.order
  }
}

fun Banner.toProjectImage(): ProjectImage {
  return ProjectImage().also {
    it.colorHex = caption
    it.urlString = url
    it.projectId = priority.toLong()
    it.remoteId = id
    it.icon = icon?.toLong() ?: 0
    it.createdAt = opacity ?: 0.0
    it.updatedAt = children ?: 0.0
  }
}

/**
 * Returns null when the workspace carries no right. The right is always attributed to
 * currentPersonId, never to a person taken from the payload.
 */
fun Workspace.toProjectRight(currentPersonId: Long): ProjectRight? {
  return right?.let { role ->
    ProjectRight().also {
      it.remoteId = role.id
      it.roleId = role.roleId.toLong()
      // Uses the workspace id, so the right points at the project that toProject() builds from the
      // same Workspace.
      it.projectId = id.toLong()
      it.personId = currentPersonId
    }
  }
}

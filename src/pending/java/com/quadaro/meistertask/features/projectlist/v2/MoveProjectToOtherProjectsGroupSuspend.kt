/*
 * Moves a project to the root level at the target index and persists that. The ids of the projects
 * next to the target give its sequence. If the project has a group order entry, that entry is
 * queued for deletion and a new root dashboard order is saved. Otherwise the project's existing
 * dashboard order takes the new sequence. The list reloads only after the queue is awaited.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.extensions.awaitCompletion
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import logging.Logger

internal suspend fun NewProjectListViewModel.moveProjectToOtherProjectsGroupSuspend(
    from: ProjectListItem.ProjectItem,
    to: Int,
    list: List<ProjectListItem>,
) {
    val queue = PendingSyncQueue()

    // Non-project neighbours and indices outside the list yield null ids.
    val prev = list.getOrNull(to - 1)?.let { (it as? ProjectListItem.ProjectItem)?.entity?.id }
    val next = list.getOrNull(to)?.let { (it as? ProjectListItem.ProjectItem)?.entity?.id }

    projectGroupOrderRepository.findByProjectId(from.entity.id)?.let {
        // remove the project from the group
        queue.queueDelete(it)

        // add the project to the root
        dashboardOrderRepository.getDashboardOrder().also { newOrder ->
            newOrder.itemId = from.entity.id
            newOrder.itemType = DashboardOrder.DashboardOrderType.Project.value
            newOrder.sequence = getSequenceFor(NewProjectListViewModel.MoveType.PROJECT_TO_ROOT, prev, next, list)
            queue.queueSave(newOrder)
            Logger.d("Sequence: ${newOrder.sequence}")
        }
    } ?: kotlin.run {
        // If the project has no dashboard order either, nothing is queued, but the list still
        // reloads.
        dashboardOrderRepository.getDashboardOrderByProject(from.entity.id)?.also { dashboard ->
            dashboard.sequence = getSequenceFor(NewProjectListViewModel.MoveType.PROJECT_TO_ROOT, prev, next, list)
            queue.queueSave(dashboard)
            Logger.d("Sequence: ${dashboard.sequence}")
        }
    }
    queue.awaitCompletion()

    loadData()
}

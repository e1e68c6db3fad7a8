/*
 * Stores a group's new position: the ids of the groups on either side of the target index give a
 * sequence, which is written into the group's stored dashboard order and synced through a fresh
 * queue.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem

internal suspend fun NewProjectListViewModel.moveGroupSuspend(
    list: List<ProjectListItem>,
    from: ProjectListItem.GroupItem,
    to: Int,
) {
    val index = list.indexOf(from)
    if (index == to) {
        return
    }

    // A neighbour that is not a group or lies outside the list gives null; for example, to = 0
    // makes the previous id null.
    val prev = (list.getOrNull(to - 1) as? ProjectListItem.GroupItem)?.entity?.id
    val next = (list.getOrNull(to) as? ProjectListItem.GroupItem)?.entity?.id

    val sequence = getSequenceFor(NewProjectListViewModel.MoveType.GROUP, prev, next, list)
    // Without the group's stored order, nothing is queued or synced.
    val dashboard = dashboardOrderRepository.getOrderByItem(from.entity.id, DashboardOrder.DashboardOrderType.ProjectGroup)?.also {
        it.sequence = sequence
    } ?: return
    val queue = PendingSyncQueue()
    queue.queueSave(dashboard)
    queue.syncAll()
}

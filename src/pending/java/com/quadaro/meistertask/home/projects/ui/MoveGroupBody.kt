/*
 * Reorders a project group by taking the group items at the target index and just before it as
 * neighbours. computeSequence then derives a new sequence from their ids, and the group's
 * dashboard order is committed with that sequence.
 */
package com.quadaro.meistertask.home.projects.ui

import com.quadaro.shared.util.SequenceBatch
import projectlist.ProjectListItem

internal suspend fun ProjectListViewModel.moveGroupBody(
    list: List<ProjectListItem>,
    from: ProjectListItem.ProjectGroupItem,
    to: Int,
) {
    // no change in location -> return
    if (list.indexOf(from) == to) return

    // find proper neighbors
    val previousVal = if (to > 0) {
        list.getOrNull(to - 1) as? ProjectListItem.ProjectGroupItem
    } else null
    // A non-group item or an out-of-range index yields a null neighbour, which reaches
    // computeSequence as a null id.
    val nextVal = list.getOrNull(to) as? ProjectListItem.ProjectGroupItem

    val previous = previousVal?.projectGroup
    val next = nextVal?.projectGroup

    val sequence = computeSequence(
        moveType = ProjectListViewModel.MoveType.GROUP,
        previousId = previous?.id,
        nextId = next?.id,
        projectsSequence = list
    )
    // If the group has no stored dashboard order, nothing is saved.
    val order = dashboardOrderRepository.findByItemId(from.projectGroup.id) ?: return
    val copy = order
    copy.sequence = sequence

    SequenceBatch().apply {
        add(copy)
    }.commit()
}

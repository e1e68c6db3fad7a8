/*
 * Places a project on the root level of the list, taking it out of its group or re-sequencing it
 * if it has no group. The neighbours are the project items at the target index and just before it,
 * and their ids feed computeSequence with PROJECT_TO_ROOT. All changes collect in one
 * SequenceBatch, which is committed before loadData reloads the list.
 */
package com.quadaro.meistertask.home.projects.ui

import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.util.SequenceBatch
import com.quadaro.shared.util.extensions.commitSequenceBatch
import logging.Logger as Logger2
import projectlist.ProjectListItem

/**
 * Moves projects to another project group.
 */
internal suspend fun ProjectListViewModel.moveProjectToOtherProjectsGroupBody(
    list: List<ProjectListItem>,
    to: Int,
    from: ProjectListItem.ProjectItem,
) {
    val batch = SequenceBatch()

    // At index 0 there is no previous neighbour, so only the next item's id is passed on.
    val previousVal = if (to > 0) {
        list.getOrNull(to - 1) as? ProjectListItem.ProjectItem
    } else null

    val nextVal = list.getOrNull(to) as? ProjectListItem.ProjectItem
    val previous = previousVal?.project
    val next = nextVal?.project

    val previousId = previous?.id
    val nextId = next?.id

    // Whether a group order exists for the project decides which branch runs.
    val projectGroupOrder = projectGroupOrderRepository.findByProjectId(from.project.id)

    if (projectGroupOrder == null) {
        // the project is not in a group: only its dashboard order gets a new sequence
        val currentOrder = dashboardOrderRepository.findByItemId(from.project.id)

        // If the project has no dashboard order either, nothing is added to the batch and only the
        // reload follows.
        if (currentOrder != null) {
            currentOrder.sequence = computeSequence(
                moveType = ProjectListViewModel.MoveType.PROJECT_TO_ROOT,
                previousId = previousId,
                nextId = nextId,
                projectsSequence = list
            )

            batch.add(currentOrder)
            Logger2.log("Sequence: ${currentOrder.sequence}")
        }

    } else {
        // the project is in a group: give it a new dashboard order on root level
        batch.addProjectGroupOrder(projectGroupOrder)

        val dashboardOrder = dashboardOrderRepository.create()
        dashboardOrder.itemId = from.project.id
        dashboardOrder.itemType = DashboardOrder.DashboardOrderType.Project.value
        dashboardOrder.sequence = computeSequence(
            moveType = ProjectListViewModel.MoveType.PROJECT_TO_ROOT,
            previousId = previousId,
            nextId = nextId,
            projectsSequence = list
        )
        batch.add(dashboardOrder)
        Logger2.log("Sequence: ${dashboardOrder.sequence}")

    }

    batch.commitSequenceBatch()
    // The reload comes after the commit so the list is rebuilt from the stored sequences.
    loadData()
}

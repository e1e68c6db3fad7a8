/*
 * Turns each list of projects into project items in the same order and emits them downstream as
 * one list.
 */
package com.quadaro.meistertask.home.projects.ui

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.shared.model.Project
import com.quadaro.shared.util.extensions.withPlaceholder
import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem
import projectlist.create

class RecentProjectItemsCollector(
    private val collector: FlowCollector<List<ProjectListItem.ProjectItem>>,
    private val viewModel: ProjectListViewModel
) : FlowCollector<List<Project>> {
    override suspend fun emit(value: List<Project>) {
        // Each item gets the fixed syncProgress value and the image found by remote id with the
        // placeholder drawable, or null when no image is found.
        collector.emit(
            value.map { project ->
                project.create(
                    syncProgress = -3333L,
                    image = viewModel.projectImageRepository.getProjectImage(project.remoteId)
                        ?.withPlaceholder(DrawableIds.projectPlaceholder)
                )
            }
        )
    }
}

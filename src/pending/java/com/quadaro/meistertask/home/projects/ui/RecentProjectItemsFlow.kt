/*
 * Wraps a flow of project lists so that, on collection, each list is converted to project items by
 * RecentProjectItemsCollector using the view model's image repository.
 */
package com.quadaro.meistertask.home.projects.ui

import com.quadaro.shared.model.Project
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem

class RecentProjectItemsFlow(
    private val upstream: Flow<List<Project>>,
    private val viewModel: ProjectListViewModel
) : Flow<List<ProjectListItem.ProjectItem>> {
    override suspend fun collect(collector: FlowCollector<List<ProjectListItem.ProjectItem>>) {
        upstream.collect(RecentProjectItemsCollector(collector, viewModel))
    }
}

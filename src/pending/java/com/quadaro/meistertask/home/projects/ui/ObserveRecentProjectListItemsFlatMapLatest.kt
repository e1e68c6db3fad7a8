package com.quadaro.meistertask.home.projects.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import projectlist.ProjectListItem

// The emitted flag only triggers a reload; the current setting is read from the view model.
internal suspend fun ProjectListViewModel.observeRecentProjectListItemsFlatMapLatest(
    collector: FlowCollector<List<ProjectListItem>>,
    trigger: Boolean
) {
    // emitAll keeps forwarding use case lists until that flow completes or this collection is
    // cancelled.
    collector.emitAll(recentProjectsUseCase.execute(listConfig.considerWritePermissions))
}

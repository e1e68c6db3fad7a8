/*
 * Builds the project list, splices recently used items in and publishes the result to
 * mutableItems; only an initial load toggles mutableLoading around this.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.meistertask.features.projectlist.model.ProjectListItem

internal suspend fun NewProjectListViewModel.loadDataSuspend(isInit: Boolean) {
    if (isInit) mutableLoading.p(true)

    val data = projectListDataUseCase.buildProjectList(resourceProvider, isFromTaskDetail).toMutableList()

    // recent items go after the leading EmptyItem when the list has one
    val idx = if (data.contains(ProjectListItem.EmptyItem)) 1 else 0
    val recentlyUsed = fetchRecentProjectListItems()
    data.addAll(idx, recentlyUsed)

    // An empty result is published as a lone separator, so observers never receive an empty list.
    if (data.isEmpty()) {
        data.add(ProjectListItem.SeparatorItem)
    }
    mutableItems.p(data)
    if (isInit) mutableLoading.p(false)
}

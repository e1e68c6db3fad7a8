/*
 * Builds the project list data from source, passes its active-project count to setSavedIndex and
 * publishes its items; only an initial load toggles the refreshing flag.
 */
package com.quadaro.meistertask.home.projects.ui

internal suspend fun ProjectListViewModel.loadDataBody(isInit: Boolean) {
    if (isInit) {
        refreshingLiveData.postValue(true)
    }

    val projectListData = projectListDataUseCase.buildProjectListData(source = source)
    setSavedIndex(projectListData.countOfActiveProjects)
    projectsState.value = projectListData.items

    if (isInit) {
        refreshingLiveData.postValue(false)
    }
}

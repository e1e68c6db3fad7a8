/*
 * Reports true only when the project sync state is exactly Step1.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

private fun syncedInStep2(projectSyncState: ProjectDetailViewModel.ProjectSyncState): Boolean {
    return projectSyncState == ProjectDetailViewModel.ProjectSyncState.Step1
}

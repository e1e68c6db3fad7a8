/*
 * Supplies recent projects without role filtering: it keeps the base class's order, whether from
 * the server or the stored fallback, and returns at most the first three.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.OnboardingPreferences
import api.SecondApiService
import javax.inject.Inject

class GetAllRecentProjects @Inject constructor(
    syncEndpoint: SecondApiService,
    projectRepository: ProjectRepository,
    settings: OnboardingPreferences
): GetRecentProjects(
    syncEndpoint,
    projectRepository,
    settings
) {
    override suspend fun getRecentProjects(): List<Project> {
        // If fewer than three projects load, all of them are returned.
        return loadRecentProjects().take(RECENT_PROJECTS_LIMIT)
    }
}

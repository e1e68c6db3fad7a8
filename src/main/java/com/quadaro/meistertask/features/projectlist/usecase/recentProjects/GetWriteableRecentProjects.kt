/*
 * Filters the base class's recent projects to those where the current user is not a commenter or
 * read-only, then keeps the first three. Because filtering runs before take, three writeable
 * projects can still be returned when earlier ones are excluded.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.extensions.isCommenterOrReadOnly
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.util.OnboardingPreferences
import api.SecondApiService
import javax.inject.Inject

class GetWriteableRecentProjects @Inject constructor(
    syncEndpoint: SecondApiService,
    projectRepository: ProjectRepository,
    settings: OnboardingPreferences,
    private val roleRepository: RoleRepository,
    private val personRepository: PersonRepository
) : GetRecentProjects(
    syncEndpoint,
    projectRepository,
    settings
) {

    private suspend fun isUserCommenterOrReadOnly(project: Project): Boolean {
        // A missing role makes the null chain compare false, so the project is kept. With no
        // current user, -1 is used as the person ID.
        return roleRepository.getRoleByPerson(
            project.remoteId, personId = personRepository.currentUserId() ?: -1
        )?.type?.isCommenterOrReadOnly() == true
    }

    override suspend fun getRecentProjects(): List<Project> {
        return loadRecentProjects()
            .filter { !isUserCommenterOrReadOnly(it) }
            .take(RECENT_PROJECTS_LIMIT)
    }
}

package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LoginManager
import javax.inject.Inject

/**
 * Use case to check if a user is limited to a certain number of projects (basic user).
 */
class GetBasicUserProjectLimitUseCase @Inject constructor(
    private val loginManager: LoginManager,
    private val projectRepository: ProjectRepository
) {

    /**
     * Returns `true` if the user is a basic user, `false` otherwise.
     */
    fun isBasicUser(): Boolean {
        return !loginManager.isUserPro()
    }

    /**
     * Returns `true` if the user is a basic user and has reached the project limit, `false` otherwise.
     */
    suspend fun isProjectLimitExceeded(): Boolean {
        // Anyone for whom isBasicUser() is false is never limited, so no project count is read.
        if (!isBasicUser()) return false

        // Active projects count. Reaching the limit counts as exceeded: 3 gives true, 2 gives
        // false.
        val availableProjects = projectRepository.getActiveProjectId() ?: 0L
        return availableProjects.toInt() >= 3
    }

    /**
     * Returns `true` if the given project is restricted for basic users.
     */
    fun isRestrictedProject(project: Project?): Boolean {
        // A null project is never restricted.
        return isBasicUser() && project?.isRestricted == true
    }
}

/*
 * Answers plan-limit questions for free users by combining the user manager's free flag with
 * repository data; for users who are not free, both checks return false.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

import account.UserManager
import app.registry.AppScope

@ContributesBinding(scope = AppScope::class, boundType = BasicUserProjectLimit::class)
class GetBasicUserProjectLimitUseCaseImpl @Inject constructor(
    private val userManager: UserManager,
    private val projectRepository: ProjectRepository
) : BasicUserProjectLimit {

    override fun isBasicUser(): Boolean {
        return userManager.isFree()
    }

    override suspend fun isProjectLimitExceeded(): Boolean {
        if (!isBasicUser()) {
            return false
        }
        // A null from getActiveProjectId becomes 0 and the Long is narrowed to Int, so a value of
        // 2 gives false, while 3 or more reports the limit as exceeded.
        val userProjectCount: Int = (projectRepository.getActiveProjectId() ?: 0L).toInt()
        return userProjectCount >= 3
    }

    override fun isProjectRestricted(project: Project?): Boolean {
        return isBasicUser() && project != null && project.isRestricted
    }
}

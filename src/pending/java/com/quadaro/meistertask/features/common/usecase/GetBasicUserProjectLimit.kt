/*
 * Decides whether the project limit applies and whether a given project falls under it.
 * isProjectLimitActive gates the other two checks: it needs a logged-in user and the remote flag,
 * then uses the stored preference. A project is restricted when its ID is missing from the
 * allowed-ID preference and more than three projects exist.
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.Preference
import com.quadaro.shared.repository.DatabaseProvider
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Inject

class GetBasicUserProjectLimit @Inject constructor(
    private val loginManager: LoginManager,
    private val preferenceRepository: DatabaseProvider,
) : ProjectLimitChecker {
    /**
     * Set on the first read that passes the login and flag checks and never cleared, so later
     * preference changes go unseen by this instance.
     */
    private var cachedProjectLimitActive: Boolean? = null

    private suspend fun getAllowedProjectIds(): Set<Long> =
        Preference.Type.AllowedProjectIds.getValue(preferenceRepository.getPreference(Preference.Type.AllowedProjectIds))

    private fun isUserLoggedIn(): Boolean =
        loginManager.isLoggedIn

    override suspend fun isProjectRestricted(projectId: Long): Boolean {
        if (isProjectLimitActive().not()) {
            return false
        } else {
            // The project count is always queried, even for allowed projects.
            return getAllowedProjectIds().contains(projectId).not() and (ProjectRepository.instance.getProjectCount() > 3)
        }
    }

    override suspend fun isProjectLimitActive(): Boolean {
        if (!isUserLoggedIn())
            return false

        if (!RemoteConfig.isProjectLimitEnabled)
            return false

        // Fetched on every call, but used only while nothing is cached.
        val preference = preferenceRepository.getPreference(Preference.Type.ProjectLimitActive)

        val oldValue = cachedProjectLimitActive
        if (oldValue != null) {
            return oldValue
        } else {
            val value = Preference.Type.ProjectLimitActive.getValue(preference)
            cachedProjectLimitActive = value
            return value
        }
    }

    suspend fun isProjectLimitExceeded(): Boolean {
        if (isProjectLimitActive().not())
            return false

        // With allowed IDs {1, 2, 3} the size is 3, so the limit counts as exceeded.
        return getAllowedProjectIds().size >= 3
    }
}

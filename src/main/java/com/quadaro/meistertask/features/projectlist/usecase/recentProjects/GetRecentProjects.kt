/*
 * Loads recent projects for subclasses, preferring the server's list and falling back to IDs
 * stored in OnboardingPreferences. A successful fetch resolves the server IDs to active local
 * projects and overwrites the stored IDs. The offline fallback and isRecentProject therefore use
 * the last non-empty server result. Each subclass decides its own filtering and limit.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.OnboardingPreferences
import api.SecondApiService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Domain provider for recent projects.
 *
 * Use [RecentProjectsProvider.Factory] to create a provider for the specific [Type].
 */
abstract class GetRecentProjects(
    private val syncEndpoint: SecondApiService,
    private val projectRepository: ProjectRepository,
    private val settings: OnboardingPreferences
) : RecentProjectsProvider {

    enum class Type {
        ALL,
        WRITEABLE
    }

    /**
     * Returns null on any non-cancellation failure. An empty list counts as success, so the elvis
     * in loadRecentProjects does not switch to the fallback.
     */
    private suspend fun fetchRecentProjects(): List<Project>? {
        return try {
            val userInfo = syncEndpoint.getUserInfo()
            val projects = projectRepository.findActiveProject(
                userInfo.recentProjectIds.toLongArray()
            )
            saveRecentProjectIds(projects)
            projects
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being treated as a
            // fetch failure.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun findRecentProjects(): List<Project> {
        // Stored IDs with no local project are dropped, so the result can be shorter than the
        // stored list.
        return settings.getSeenPopoverIds().mapNotNull { projectId ->
            projectRepository.loadById(projectId)
        }
    }

    protected suspend fun loadRecentProjects(): List<Project> {
        val recentProjects = fetchRecentProjects() ?: findRecentProjects()

        return recentProjects
    }

    private fun saveRecentProjectIds(projects: List<Project>) {
        // An empty result keeps the previously stored IDs instead of clearing them.
        if (projects.isEmpty()) return

        settings.setSeenPopoverIds(projects.map { it.remoteId })
    }

    override fun isRecentProject(projectId: Long): Boolean {
        return settings.getSeenPopoverIds().contains(projectId)
    }

    companion object {
        /**
         * How many projects should be returned by recent project provider.
         */
        const val RECENT_PROJECTS_LIMIT = 3
    }
}

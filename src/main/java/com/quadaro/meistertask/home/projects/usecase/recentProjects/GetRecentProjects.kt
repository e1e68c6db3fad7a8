/*
 * Exposes the user's recent projects as a Flow, linked to a remote fetch through stored IDs in
 * preferences. Invoking it starts a one-off fetch that resolves the user's recent IDs to active
 * projects and stores their remote IDs. At the same time it observes those stored IDs and maps
 * each emission to at most three active projects.
 */
package com.quadaro.meistertask.home.projects.usecase.recentProjects

import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesBinding
import com.quadaro.meisterkit.utils.ErrorReporter
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import api.SecondApiService

@ContributesBinding(AppScope::class, GetRecentProjectsUseCase::class)
class GetRecentProjects @Inject constructor(
    private val syncEndpoint: SecondApiService,
    private val projectRepository: ProjectRepository,
    private val settings: OnboardingPreferences
) : GetRecentProjectsUseCase {

    companion object

    /**
     * Any Exception is logged, reported and turned into an empty list; invoke discards the result,
     * so only the stored IDs matter.
     */
    private suspend fun fetchRecentProjects(): List<Project> {
        return try {
            val userInfo = syncEndpoint.getUserInfo()
            val recentProjectIds = userInfo.recentProjectIds
            // Guest projects are always kept here; permission filtering happens later, in invoke.
            projectRepository.findActiveProject(recentProjectIds.toLongArray(), includeGuestProjects = true).also {
                updateRecentProjectIds(it)
            }
        } catch (e: Exception) {
            Logger.error("Exception while fetching recent projects: $e")
            ErrorReporter.report(e)
            listOf()
        }
    }

    private suspend fun updateRecentProjectIds(projects: List<Project>) {
        // A lookup that matches nothing keeps the previously stored IDs.
        if (projects.isEmpty()) return

        val ids = projects.map { it.remoteId }
        settings.setSeenPopoverIds(ids)
    }

    override fun invoke(
        considerWritePermissions: Boolean
    ): Flow<List<Project>> {
        // The fetch never emits directly; collectors see its result only when the observer below
        // picks up the new stored IDs.
        return channelFlow {
            launch { fetchRecentProjects() }

            // Each emission becomes at most three projects, e.g. five stored active IDs yield the
            // first three in repository order.
            launch {
                settings.observeSeenPopoverIds()
                    .onEach { send(it) }
                    .collect()
            }
        }.map { ids ->
            // Guest projects (no write permission) are left out when write permissions count.
            projectRepository
                .findActiveProject(ids.toLongArray(), includeGuestProjects = !considerWritePermissions)
                .take(3)
        }
    }

    /**
     * Reads the stored IDs directly, so it ignores the three-item cap and the permission filter.
     */
    override fun isRecentProject(projectId: Long): Boolean = settings.getSeenPopoverIds().contains(projectId)
}

package com.quadaro.meistertask.home.projects.usecase.recentProjects

import com.quadaro.shared.model.Project
import kotlinx.coroutines.flow.Flow

interface GetRecentProjectsUseCase {
    /**
     * The user's recent projects (at most three), emitted again whenever the stored ids change.
     */
    operator fun invoke(considerWritePermissions: Boolean = false): Flow<List<Project>>

    fun isRecentProject(projectId: Long): Boolean
}

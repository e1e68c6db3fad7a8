package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

import com.quadaro.shared.model.Project

interface RecentProjectsProvider {
    /**
     * Get recent projects.
     */
    suspend fun getRecentProjects(): List<Project>

    /**
     * Check if project is a part of recent projects.
     */
    fun isRecentProject(projectId: Long): Boolean

    /**
     * Factory for creating [RecentProjectsProvider].
     */
    interface Factory {
        /**
         * Creates a provider for the given Type, either ALL or WRITEABLE.
         */
        fun create(type: GetRecentProjects.Type): RecentProjectsProvider
    }
}

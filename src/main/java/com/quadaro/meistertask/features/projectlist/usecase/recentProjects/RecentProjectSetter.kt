package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

/**
 * Records a recently used project, giving the outcome as a Boolean.
 */
interface RecentProjectSetter {

    /**
     * Sets [projectId] as a recent project.
     *
     * @param projectId Recently used project ID.
     */
    suspend fun setRecentProject(projectId: Long): Boolean
}

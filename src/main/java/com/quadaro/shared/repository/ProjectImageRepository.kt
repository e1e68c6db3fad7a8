package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectImage

interface ProjectImageRepository : EntityRepository<ProjectImage> {
    /**
     * Redeclared without a body, so each implementation supplies its own default instance.
     */
    override fun createEntity(): ProjectImage

    /**
     * Get image for a specific project.
     * @param projectId Local id of the project for which images should be loaded.
     */
    suspend fun loadByProject(projectId: Long): ProjectImage?
}

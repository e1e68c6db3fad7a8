package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectInvite

/**
 * Adds a lookup of invites by project id to EntityRepository.
 */
interface ProjectInviteRepository : EntityRepository<ProjectInvite> {
    suspend fun getProjectInvites(projectId: Long): List<ProjectInvite>

}

/*
 * Repository contract for project invites: callers fetch the invites of a project, and
 * createEntity builds a new invite by default.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectInvite

interface ProjectInviteRepository : EntityRepository<ProjectInvite> {
    override fun createEntity(): ProjectInvite = BaseMeisterModel.createEntity(ProjectInvite::class.java)!!

    suspend fun getProjectInvites(projectId: Long): List<ProjectInvite>

}

package com.quadaro.shared.repository

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project

interface ProjectRepository : EntityRepository<Project> {
    fun createProject(): Project

    override suspend fun findById(id: Long, loadWithInternalId: Boolean): Project?

    suspend fun getAllProjects(): List<Project>

    suspend fun getProjects(considerWritePermissions: Boolean): List<Project>

    suspend fun getProjectsWithPermissions(considerPermissions: Boolean): List<Project>

    suspend fun getProject(identifier: Identifier): Project?

    suspend fun findProjectByToken(token: String): Project

    suspend fun getProjectBySection(sectionId: Long): Project

    suspend fun getUserProjects(userId: Long?): List<Project>

    suspend fun getProjectsByGroup(projectGroupId: Long, considerPermissions: Boolean): List<Project>

    suspend fun getTeamProjectId(considerTeamProject: Boolean): Long?

    suspend fun getActiveProjectId(): Long

    suspend fun findActiveProject(projectId: LongArray, includeGuestProjects: Boolean = false): List<Project>

    companion object {
        private var cachedInstance: ProjectRepository? = null

        // Builds a ProjectRepositoryImpl on first access and returns the cached one after that.
        // PersonRepository.getInstance() is called only when the cache is empty.
        val instance: ProjectRepository
            get() = cachedInstance
                ?: ProjectRepositoryImpl(PersonRepository.getInstance()).also { cachedInstance = it }
    }
}

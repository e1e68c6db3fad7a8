/*
 * Declares the project queries and keeps a lazily built process-wide instance for callers that do
 * not use injection.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project

interface ProjectRepository : EntityRepository<Project> {
    fun createProject(): Project

    /**
     * Generic entity creation is routed to createProject, so both paths produce the same kind of
     * object.
     */
    override fun createEntity(): Project = createProject()

    suspend fun getAllProjectsForQuery(): List<Project>

    suspend fun findDashboardOrderedProjects(considerWritePermissions: Boolean): List<Project>

    suspend fun findProjectsWithoutProjectGroup(considerPermissions: Boolean): List<Project>

    suspend fun getProject(identifier: Identifier?): Project?

    suspend fun findProjectByToken(token: String): Project?

    suspend fun getProjectBySection(sectionId: Long): Project?

    suspend fun getAllProjects(userId: Long? = null): List<Project>

    suspend fun findProjectsForProjectGroup(projectGroupId: Long, considerPermissions: Boolean): List<Project>

    suspend fun getTeamProjectId(considerTeamProject: Boolean): Long?

    suspend fun getActiveProjectId(): Long?

    /**
     * The number of active projects.
     */
    suspend fun getProjectCount(): Long

    suspend fun findActiveProject(projectId: LongArray, includeGuestProjects: Boolean = false): List<Project>

    companion object {
        // Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
        // built repository.
        @Volatile
        private var cachedInstance: ProjectRepository? = null

        @get:JvmName("instance")
        val instance: ProjectRepository
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance
                    ?: ProjectRepositoryImpl(PersonRepository.getInstance()).also { cachedInstance = it }
            }

        fun getInstance(): ProjectRepository = instance
    }
}

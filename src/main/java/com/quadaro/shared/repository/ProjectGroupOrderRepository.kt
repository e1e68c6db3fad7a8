package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectGroupOrder

/**
 * ProjectGroupOrderRepository represents the access method for options set in
 * projects list category header
 */
interface ProjectGroupOrderRepository {
    fun getProjectGroupOrder(): ProjectGroupOrder?

    suspend fun findByProjectId(projectId: Long): ProjectGroupOrder?

    suspend fun getAll(): List<ProjectGroupOrder>

    /**
     * Either remote id bound may be passed as null.
     */
    suspend fun getBetweenRemoteIds(remoteIdBefore: Long?, remoteIdAfter: Long?): List<ProjectGroupOrder>
}

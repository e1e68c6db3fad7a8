package com.quadaro.shared.repository

import com.quadaro.shared.model.ProjectGroup

interface ProjectGroupRepository {
    fun create(): ProjectGroup

    /** A new expanded group of this (trimmed) name, saved and queued for sync. */
    fun create(name: String): ProjectGroup

    /**
     * loadWithInternalId defaults to true when callers omit it.
     */
    suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean = true,
    ): ProjectGroup?

    suspend fun findAll(): List<ProjectGroup>
}

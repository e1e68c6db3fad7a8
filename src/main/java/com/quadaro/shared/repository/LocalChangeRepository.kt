/*
 * Declares suspend reads over LocalChange records: all of them, pending ones and those for a
 * project. It also offers a Flow of a project's change count. A companion object hands out one
 * shared LocalChangeRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.LocalChange
import kotlinx.coroutines.flow.Flow

interface LocalChangeRepository : EntityRepository<LocalChange> {
    /**
     * The default createEntity builds a new, empty LocalChange.
     */
    override fun createEntity(): LocalChange = LocalChange()


    companion object {
        private var instance: LocalChangeRepository? = null

        // The first call creates the implementation, and every later call returns that same
        // instance.
        fun getInstance(): LocalChangeRepository {
            if (instance == null) {
                instance = LocalChangeRepositoryImpl()
            }
            return instance!!
        }
    }

    suspend fun getAllLocalChanges(): List<LocalChange>
    suspend fun getPendingLocalChanges(): List<LocalChange>
    suspend fun getChangesForProject(projectId: Long): List<LocalChange>
    suspend fun findChangeByProject(projectId: Long): LocalChange?
    fun observeCountForProject(projectId: Long): Flow<Long>
    suspend fun countForProject(projectId: Long): Long
    suspend fun hasPendingChanges(): Boolean
}

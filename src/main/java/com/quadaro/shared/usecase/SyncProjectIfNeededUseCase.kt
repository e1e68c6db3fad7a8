package com.quadaro.shared.usecase

/**
 * Syncs a project unless it is already fully synced.
 */
interface SyncProjectIfNeededUseCase {
    suspend fun syncIfNeeded(projectId: Long)
}

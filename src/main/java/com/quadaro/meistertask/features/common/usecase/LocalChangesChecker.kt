/*
 * Contract for observing a project's unsynced local change count and checking for pending changes
 * and the project's change limit.
 */
package com.quadaro.meistertask.features.common.usecase

import kotlinx.coroutines.flow.Flow

interface LocalChangesChecker {
    fun observeLocalChangesCount(projectId: Long): Flow<Long>
    fun hasPendingChanges(localChangesCount: Long): Boolean
    suspend fun isLocalChangesLimitForProjectReached(projectId: Long): Boolean
}

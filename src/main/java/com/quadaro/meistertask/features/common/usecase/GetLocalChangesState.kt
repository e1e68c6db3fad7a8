/*
 * Decides whether a project holds too many unsynced local changes by comparing a repository count
 * against a remotely configured limit. hasPendingChanges does only the comparison, and
 * observeLocalChangesCount streams the count for callers to feed into it.
 * isLocalChangesLimitForProjectReached skips both while online, then counts and compares.
 */
package com.quadaro.meistertask.features.common.usecase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.LocalChangeRepositoryImpl
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.isConnected
import kotlinx.coroutines.flow.Flow

class GetLocalChangesState(
    private val localChangeRepository: LocalChangeRepository = LocalChangeRepositoryImpl(),
    private val remoteConfig: RemoteConfig.SyncConfig = RemoteConfig.SyncConfig(FirebaseRemoteConfig.getInstance())
): LocalChangesChecker {

    // Falls back to 100 when the remote value is not positive
    private val localChangesLimit: Long
        get() {
            val value = remoteConfig.localChangesMaxSize
            return if (value > 0) value else 100
        }

    override fun observeLocalChangesCount(projectId: Long): Flow<Long> {
        return localChangeRepository.observeCountForProject(projectId)
    }

    override fun hasPendingChanges(localChangesCount: Long): Boolean {
        // Same as count >= limit: with limit 100, a count of 99 gives false and 100 gives true.
        return localChangesCount > localChangesLimit - 1
    }

    override suspend fun isLocalChangesLimitForProjectReached(projectId: Long): Boolean {
        // Online, the limit is never reported as reached, whatever the count.
        if (isConnected()) return false
        val localChangesCount = localChangeRepository.countForProject(projectId)
        return hasPendingChanges(localChangesCount)
    }
}

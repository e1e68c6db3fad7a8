/*
 * Decides whether a project has hit its cap on local changes. Premium users are never limited. For
 * everyone else, the repository's count for the project is compared with a limit from remote
 * config, which falls back to 100 when the configured value is zero or negative. The count itself
 * is also passed through as a flow from the repository.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.util.RemoteConfig
import com.quadaro.shared.util.extensions.isPremiumUser
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@ContributesBinding(AppScope::class)
public class GetLocalChangesState @Inject constructor(
    private val localChangeRepository: LocalChangeRepository,
    private val remoteConfig: RemoteConfig.Values,
) : LocalChangesLimit {

    /**
     * Read again from remote config on each access, so config changes take effect without
     * rebuilding this object.
     */
    private val localChangesLimit
        get() = remoteConfig.localChangesLimit.takeIf { it > 0L } ?: 100L

    override suspend fun isLocalChangesLimitForProjectReached(projectId: Long): Boolean {
        return if (isPremiumUser()) {
            false
        } else {
            val localChangesCount = localChangeRepository.getLocalChangesCount(projectId)
            isLocalChangesLimitReached(localChangesCount)
        }
    }

    override fun isLocalChangesLimitReached(localChangesCount: Long): Boolean {
        // This means count >= limit: with a limit of 100, a count of 100 is reached and 99 is not.
        return localChangesCount > localChangesLimit - 1
    }

    override fun observeLocalChangesCount(projectId: Long): Flow<Long> {
        return localChangeRepository.observeLocalChangesCount(projectId)
    }
}

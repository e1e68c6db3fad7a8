package com.quadaro.shared.repository

import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.util.extensions.await
import com.quadaro.shared.util.extensions.queryModel

interface TeamPreferenceRepository : EntityRepository<TeamPreference> {
    /**
     * Default remote-id lookup; only the remote id is matched.
     */
    suspend fun findByRemoteId(remoteId: Long, shouldFetch: Boolean): TeamPreference? =
        queryModel(TeamPreference::class.java, remoteId, false).await()

    suspend fun getAllPreferences(): List<TeamPreference>
    fun clear()
    /**
     * Declared non-null for any type, unlike findByRemoteId, which may return null.
     */
    suspend fun getPreference(teamPreferenceType: TeamPreference.Type<*>): TeamPreference
    suspend fun hasPreference(preferenceName: String): Boolean
}

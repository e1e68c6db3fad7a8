/*
 * Declares storage operations for team preferences. The interface supplies default entity creation
 * through BaseMeisterModel. It also supplies default lookups by remote id and by id, which build a
 * query with queryModel and suspend on its await.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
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
    suspend fun getPreference(teamPreferenceType: TeamPreference.Type<*>): TeamPreference?
    suspend fun isTeamPreferenceDisabled(preferenceName: String): Boolean

    override fun createEntity(): TeamPreference = BaseMeisterModel.createEntity(TeamPreference::class.java)!!

    /**
     * Unlike findByRemoteId, which always passes false, this default forwards loadWithInternalId,
     * so the caller chooses whether id is the internal or the remote id.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): TeamPreference? =
        queryModel(TeamPreference::class.java, id, loadWithInternalId).await()
}

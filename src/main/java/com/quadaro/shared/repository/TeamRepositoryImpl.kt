package com.quadaro.shared.repository

import com.quadaro.shared.model.Team
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.queryModel
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

/**
 * Anvil binds this class as TeamRepository in AppScope.
 */
@ContributesBinding(scope = AppScope::class)
class TeamRepositoryImpl @Inject constructor(
    private val personRepository: PersonRepository
) : TeamRepository {

    /**
     * Per instance. Null means not computed. It is cleared only by refresh.
     */
    private var cachedIsRealTeamMember: Boolean? = null

    /**
     * Get a team by its remote ID.
     * 
     * @param teamId The remote ID of the team
     * @return The team with the given remote ID, or null if not found
     */
    override suspend fun getTeam(teamId: Long): Team? {
        return queryModel(Team::class.java, teamId, true).await()
    }

    /**
     * Check if the active person's team is a real team (more than one active person).
     * 
     * @return true if the active person is in a real team, false otherwise
     */
    override suspend fun hasTeams(): Boolean {
        // A cached answer is returned even if the active person has changed since, until refresh
        // is called.
        cachedIsRealTeamMember?.let { return it }
        
        // Get active person
        val activePerson = personRepository.observeAll().value ?: personRepository.findCurrentPerson() ?: return false
            
        // Get team ID
        val teamId = activePerson.teamId
            
        // Reached only with a person found. The no-person false above is never cached.
        val isRealTeamMember = isRealTeam(teamId)
        cachedIsRealTeamMember = isRealTeamMember

        return isRealTeamMember
    }

    /**
     * Get teams by their remote IDs.
     * 
     * @param teamIds The remote IDs of the teams
     * @return List of teams with the given remote IDs
     */
    override suspend fun getTeamsByIds(teamIds: Set<Long>): List<Team> {
        // For example, {3, 7} becomes "3,7", giving WHERE remoteId IN (3,7). An empty set gives IN
        // (), which SQLite accepts and which matches nothing.
        val idsString = teamIds.joinToString(",")
        val query = """
                SELECT * FROM Team
                WHERE remoteId IN ($idsString)
            """.trimIndent()

        return StringQuery(Team::class.java, query).awaitList()
    }

    /**
     * Check if the team has more than one active person.
     * 
     * @return true if the team has more than one active person, false otherwise
     */
    suspend fun isRealTeam(teamId: Long): Boolean {
        val team = StringQuery(
            Team::class.java,
            "SELECT * FROM Team WHERE remoteId = $teamId"
        ).await()

        // Elvis binds tighter than >, so a missing team or a null list counts as 0. One active
        // person gives false, two give true.
        return team?.activePersons?.size ?: 0 > 1
    }

    /**
     * Must be called after the team or the active person changes, or the stale cached answer
     * persists.
     */
    override fun refresh() {
        cachedIsRealTeamMember = null
    }
}

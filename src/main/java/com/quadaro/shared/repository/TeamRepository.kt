package com.quadaro.shared.repository

import com.quadaro.shared.model.Team

/**
 * TeamRepository represents the access method for a team
 */
interface TeamRepository {

    companion object {
        private var instance: TeamRepository? = null

        /**
         * Created on the first call with PersonRepository.getInstance() and reused afterwards.
         * TeamRepositoryFactory does not use this cached instance and builds its own.
         */
        fun getInstance(): TeamRepository =
            instance ?: TeamRepositoryImpl(PersonRepository.getInstance()).also { instance = it }
    }

    /**
     * Get a team by id
     *
     * @param teamId id of team
     */
    suspend fun getTeam(teamId: Long): Team?

    /**
     * Check whether the current user is member of any team
     *
     * @return True, if the user is a member of any team
     */
    suspend fun hasTeams(): Boolean

    /**
     * Refresh the repository
     */
    fun refresh()

    /**
     * Get teams by ids
     *
     * @param teamIds A set of remote team ids
     */
    suspend fun getTeamsByIds(teamIds: Set<Long>): List<Team>
}

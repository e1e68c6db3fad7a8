/*
 * Pulls the session owner's shared teams from the GraphQL API in pages of up to 50, maps each
 * non-null node with toTeam and imports the collected list in one call. execute fetches through
 * the paging loop and imports the result. Only then does it call refresh on the team repository,
 * so the refresh runs after the import. Paging follows each page's end cursor while a next page is
 * reported, and an error on any page yields an empty list. Besides its injected dependencies, the
 * operation holds one flag that decides whether it reports itself as retryable.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams.teams

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import app.tasks.fragment.Catalog as TeamsQueryFragment
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt
import app.tasks.TeamsQuery
import teammapping.toTeam
import javax.inject.Inject

class TeamsSyncOperation @Inject constructor(
    private val apollo: ApolloClient,
    private val teamRepository: TeamRepository
) : SyncOperation {

    override val key: OperationBuilder<*> get() = OperationBuilder.TeamsBuilder

    /**
     * Reported through isRetryable; it is false when the operation is created, so a new operation
     * starts out as not retryable.
     */
    private var synced = false
    override val isRetryable: Boolean get() = synced

    override suspend fun execute(): SyncOperationResult {
        val teams = fetchTeams()
        with(FastImportManagerKt) {
            importModels(teams, true, false)
        }
        teamRepository.refresh()
        // Success is returned even when the fetch came back empty after an error, and refresh
        // still runs in that case.
        return SyncOperationResult.Success()
    }

    suspend fun fetchTeams() = getTeamsPaginated()

    private suspend fun getTeamsPaginated(): List<BaseMeisterModel> {
        // Starts false so that a first response with no data ends the loop after one request.
        var hasNextPage = false
        var cursor: String? = null
        val withoutUsers = mutableListOf<BaseMeisterModel>()

        do {
            val response = apollo
                .query(
                    TeamsQuery(
                        teamsLimit = Optional.presentIfNotNull(50),
                        teamsCursor = Optional.presentIfNotNull(cursor)
                    )
                )
                .executeOperation()
            // An error on any page discards everything fetched so far.
            if (response.hasErrors()) {
                return emptyList()
            }

            response.data?.let { data ->
                val chaptersPage = mapFragmentToTeams(data)
                withoutUsers.addAll(chaptersPage)
                // The end cursor feeds the next request; with the limit of 50, 75 teams take two
                // requests, 50 and then 25 with hasNextPage false.
                cursor = data.session_owner.sharedTeamsPaginated?.pageInfo?.endCursor
                hasNextPage = data.session_owner.sharedTeamsPaginated?.pageInfo?.hasNextPage == true
            }
        } while (hasNextPage)

        return withoutUsers
    }

    /**
     * mapNotNull drops null nodes, and a missing node list maps to an empty one.
     */
    suspend fun mapFragmentToTeams(data: Any): List<BaseMeisterModel> = (data as TeamsQueryFragment).session_owner.sharedTeamsPaginated?.nodes.orEmpty().mapNotNull {
        it?.toTeam()
    }

    override fun toString() = "[TeamsSyncOperation]"

    companion object

}

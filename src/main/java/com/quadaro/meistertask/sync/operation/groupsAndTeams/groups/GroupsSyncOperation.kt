/*
 * Pulls the session owner's shared groups from the GraphQL API in pages of up to 50. It maps each
 * node to a model and hands the whole list to the fast importer in one call. execute drives the
 * flow: fetchGroups delegates to the paging loop, which calls mapFragmentToGroups on each page and
 * follows the returned end cursor until no next page is reported. The operation keeps no state
 * between runs.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams.groups

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import app.tasks.fragment.Chapter as GroupsQueryFragment
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.extensions.FastImportManagerKt
import groupmapping.GroupMapper
import app.tasks.GroupsQuery
import javax.inject.Inject

class GroupsSyncOperation @Inject constructor(private val apollo: ApolloClient) : SyncOperation {

    override val key: OperationBuilder<*> get() = OperationBuilder.GroupsBuilder

    /**
     * Fetches all groups page by page, then imports them into the database.
     */
    override suspend fun execute(): SyncOperationResult {
        val groups = fetchGroups()
        with(FastImportManagerKt) {
            importModels(groups, true, false)
        }
        // Success is returned even when a failed page produced an empty list, because the paging
        // loop reports errors only by returning nothing.
        return SyncOperationResult.Success()
    }

    suspend fun fetchGroups() = getGroupsPaginated()

    private suspend fun getGroupsPaginated(): List<BaseMeisterModel> {
        // Starts false so that a first response without data ends the loop after a single request.
        var hasNextPage = false
        var cursor: String? = null
        val withoutTeamsChapters = mutableListOf<BaseMeisterModel>()

        do {
            val response = apollo
                .query(
                    GroupsQuery(
                        groupsLimit = Optional.presentIfNotNull(50),
                        groupsCursor = Optional.presentIfNotNull(cursor)
                    )
                )
                .executeOperation()
            // An error on any page discards everything fetched so far.
            if (response.hasErrors()) {
                return emptyList()
            }

            response.data?.let { data ->
                val chaptersPage = mapFragmentToGroups(data)
                withoutTeamsChapters.addAll(chaptersPage)
                cursor = data.session_owner.sharedGroupsPaginated?.pageInfo?.endCursor
                // A missing paginated field or page info does not compare equal to true, which
                // ends the loop.
                hasNextPage = data.session_owner.sharedGroupsPaginated?.pageInfo?.hasNextPage == true
            }
        } while (hasNextPage)

        return withoutTeamsChapters
    }

    /**
     * Null nodes and a null node list are skipped, so a page can contribute zero models.
     */
    suspend fun mapFragmentToGroups(data: Any): List<BaseMeisterModel> = (data as GroupsQueryFragment).session_owner.sharedGroupsPaginated?.nodes.orEmpty().mapNotNull { it?.let { GroupMapper.map(it) } }

    override fun toString() = "[GroupsSyncOperation]"

    companion object

}

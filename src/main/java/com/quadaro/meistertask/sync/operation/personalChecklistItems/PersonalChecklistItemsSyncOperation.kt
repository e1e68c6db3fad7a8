/*
 * Downloads all personal checklist items from the GraphQL API in pages of 50, turns each page's
 * nodes into models and writes them into local storage. execute delegates to the paging loop. That
 * loop keeps requesting with the previous page's end cursor until the server reports no next page.
 * It returns Failed as soon as a page arrives without data. After all pages arrive, local items
 * whose remote id is absent from the collected set are committed as destroyed, and only then are
 * the fetched models imported.
 */
package com.quadaro.meistertask.sync.operation.personalChecklistItems

import checklist.toPersonalChecklistItem
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt
import com.quadaro.shared.util.sync.FastImportManager
import app.tasks.fragment.Index as PersonalChecklistItemQueryFragment
import javax.inject.Inject
import app.tasks.PersonalChecklistItemsQuery

class PersonalChecklistItemsSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    private val personalChecklistItemRepository: PersonalChecklistItemRepository
) : SyncOperation {

    override val key: OperationBuilder<*>
        get() = OperationBuilder.PersonalChecklistItemsBuilder

    override suspend fun execute(): SyncOperationResult = fetchPersonalChecklistItemsPaginated()

    /**
     * Example: with 120 items on the server this makes three requests returning 50, 50 and 20
     * items. The first request uses a null cursor, and the last one reports no next page.
     */
    private suspend fun fetchPersonalChecklistItemsPaginated(): SyncOperationResult {
        val allPersonalChecklistItems: MutableList<BaseMeisterModel> = mutableListOf()

        var cursor: String? = null
        // A missing paginated block or page info counts as no next page, so the loop stops instead
        // of repeating a request.
        var hasNextPage = false

        do {
            val response = apolloClient.query(
                PersonalChecklistItemsQuery(
                    personalChecklistLimit = Optional.present(50),
                    personalChecklistCursor = Optional.present(cursor)
                )
            ).executeOperation()

            // On failure, items gathered from earlier pages are dropped, because the early return
            // skips both the destroy pass and the import.
            response.data?.let { syncResponse ->
                allPersonalChecklistItems.addAll(mapToModels(syncResponse))
                cursor = syncResponse.personalChecklistItemsPaginated?.pageInfo?.endCursor
                hasNextPage = syncResponse.personalChecklistItemsPaginated?.pageInfo?.hasNextPage == true
            } ?: return SyncOperationResult.Failed(response.exception.toString())

        } while (hasNextPage)

        val completionFastManager = FastImportManager()
        // Runs before the import, so stale items are already committed as destroyed when the fresh
        // models are written.
        handleModelsNotPartOfResponse(allPersonalChecklistItems, completionFastManager)

        FastImportManagerKt.importModels(allPersonalChecklistItems, true, false)

        return SyncOperationResult.Success()
    }

    /**
     * Marks local [PersonalChecklistItem]s that have a remote id but are not part of the
     * [PersonalChecklistItemsQuery] response as destroyed.
     */
    private suspend fun handleModelsNotPartOfResponse(
        serverPersonalChecklistItems: List<BaseMeisterModel>,
        fim: FastImportManager
    ) {
        // An empty result marks nothing as destroyed, so a sync that returns no items leaves every
        // local item in place.
        if (serverPersonalChecklistItems.isEmpty()) {
            return
        }

        val actionablePersonalChecklistItems = personalChecklistItemRepository.findActionableItems()
        val toBeDestroyedPersonalChecklistItems = actionablePersonalChecklistItems.filter { personalChecklistItem ->
            if (personalChecklistItem.remoteId > -1) {
                serverPersonalChecklistItems.none { it.remoteId == personalChecklistItem.remoteId }
            } else {
                false
            }
        }

        // Grouped by runtime class because addDestroyedIds takes one class together with its list
        // of ids.
        toBeDestroyedPersonalChecklistItems.groupBy { it::class.java }.forEach { (klazz, destroyedPersonalChecklistItems) ->
            fim.addDestroyedIds(klazz, destroyedPersonalChecklistItems.map { it.remoteId })
        }

        // Commits the recorded destroyed ids in this manager, which is separate from the later
        // importModels call.
        with(FastImportManagerKt) { fim.commitAllSuspend() }
    }

    /**
     * Maps the response data to the [PersonalChecklistItem]s it contains.
     */
    suspend fun mapToModels(data: Any?): List<BaseMeisterModel> {
        // The response data is read through the shared fragment type; null nodes are skipped, and
        // a missing paginated block yields an empty list.
        val fragment = data as PersonalChecklistItemQueryFragment
        return fragment.personalChecklistItemsPaginated
            ?.nodes
            .orEmpty()
            .mapNotNull { it?.toPersonalChecklistItem() }
    }

    override fun toString(): String = "[PersonalChecklistItems]"

    companion object
}

/*
 * Downloads every pin from the GraphQL server in pages of 50 and collects them in memory. It then
 * marks local pins that are missing from that set as destroyed and imports the collected pins.
 * execute runs fetchPinsPaginated, which loops over PinsQuery pages and turns each page's nodes
 * into Pin models through parseResponsePins. Only after the last page does it call
 * handleModelsNotPartOfResponse and importModels. An error or a missing page on any request
 * returns Failed before any local change is made.
 */
package com.quadaro.meistertask.sync.operation.pins

import mapper.toPin
import app.tasks.PinsQuery
import app.tasks.fragment.Schema as PinsPaginated
import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt.commitAllSuspend
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import com.quadaro.shared.util.sync.FastImportManager
import javax.inject.Inject
import com.apollographql.apollo.api.Optional

/**
 * Fetches all pins page by page and imports them.
 */
class PinsSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    private val pinRepository: PinRepository,
) : SyncOperation {
    companion object Companion

    override suspend fun execute(): SyncOperationResult = fetchPinsPaginated()

    override fun toString(): String = "[PinsSyncOperation]"

    /**
     * Identifies this operation to the sync engine through the pins builder.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.PinsBuilder

    // Execution

    private suspend fun fetchPinsPaginated(): SyncOperationResult {
        val responsePins = mutableListOf<Pin>()

        var hasNextPage = false
        // Starts as null, so the first request asks for the first page; each later request passes
        // the end cursor of the page before it.
        var nextCursor: String? = null

        // With 120 pins on the server this loop runs three times, collecting 50, 50 and 20 pins,
        // and stops once the page info reports no next page.
        do {
            val pinsResult = apolloClient.query(
                PinsQuery(
                    pinsLimit = Optional.present(50),
                    pinsCursor = Optional.present(nextCursor),
                )
            ).executeOperation()

            if (pinsResult.hasErrors()) {
                return SyncOperationResult.Failed(pinsResult.exception.toString())
            }

            val pinsPaginated: PinsPaginated? = pinsResult.data

            // Without a page the whole sync fails, as on an error.
            if (pinsPaginated != null) {
                val parsedPins: List<BaseMeisterModel> = parseResponsePins(pinsPaginated)

                // Of the parsed models, only Pin instances are kept.
                responsePins.addAll(parsedPins.filterIsInstance<Pin>())

                val maximumSection = pinsPaginated.pinsPaginated?.pageInfo
                nextCursor = maximumSection?.endCursor
                // A missing page info counts as having no next page, which ends the loop.
                hasNextPage = maximumSection?.hasNextPage == true
            } else {
                return SyncOperationResult.Failed(pinsResult.exception.toString())
            }
        } while (hasNextPage)

        val fastImportManager = FastImportManager()

        // Delete local pins that are no longer returned by the server
        handleModelsNotPartOfResponse(
            serverPins = responsePins,
            fim = fastImportManager
        )

        importModels(
            responsePins,
            true,
            false
        )

        return SyncOperationResult.Success()
    }

    suspend fun handleModelsNotPartOfResponse(
        serverPins: List<Pin>,
        fim: FastImportManager
    ) {
        // An empty server list returns early, so no local pin is marked destroyed when the server
        // sends none.
        if (serverPins.isEmpty()) return

        // Example: local remote IDs 1, 2 and -1 with server IDs [1] mark only 2 as destroyed,
        // since pins with a remote ID of -1 or below are never compared.
        val allLocalPins = pinRepository.getAllPins()

        // Filter for deleted pins
        val deletedPins = allLocalPins.filter { localItem ->
            localItem.remoteId > -1L && !serverPins.map { it.remoteId }.contains(localItem.remoteId)
        }

        // Group the deleted pins by their model class.
        val groupedByModel = deletedPins.groupBy { it::class.java }

        // Mark the remote IDs of each group as destroyed.
        for ((model, remoteIds) in groupedByModel) {
            fim.addDestroyedIds(model, remoteIds.map { it.remoteId })
        }

        // Commits the destroyed IDs before the caller imports the server pins.
        fim.commitAllSuspend()
    }

    suspend fun parseResponsePins(data: Any?): List<BaseMeisterModel> {
        // Any value that is not a Schema fragment yields an empty list instead of throwing.
        val pinsPaginated = data as? PinsPaginated ?: return emptyList()

        val minimumSection = pinsPaginated.pinsPaginated?.nodes ?: emptyList()
        // Null nodes are dropped, and each other node is mapped with toPin.
        return minimumSection.mapNotNull {
            if (it != null) toPin(pin = it) else null
        }
    }
}

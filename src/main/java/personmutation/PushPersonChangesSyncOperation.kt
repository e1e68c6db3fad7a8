/*
 * Fills in the hooks of PushChangesSyncOperation for the person-level mutation: pending local
 * changes come from the repository, are wrapped in a PersonChangesRequest serialised with the
 * ApiClient Gson, and any mutation response is taken as success.
 */
package personmutation

import android.content.Context
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.mutation.PushChangesSyncOperation
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.repository.LocalChangeRepository
import endpoints.ChangesEndpoint
import graphql.MutationResponse
import javax.inject.Inject

/**
 * Pushes the local changes that belong to no project (the person's own items: pins, preferences,
 * personal checklist items, ...) through the executePersonChanges mutation.
 */
class PushPersonChangesSyncOperation @Inject constructor(
    private val localChangeRepository: LocalChangeRepository,
    context: Context,
    changesEndpoint: ChangesEndpoint,
) : PushChangesSyncOperation(context, changesEndpoint), SyncOperation {

    /**
     * Which changes count as pending is decided by getPendingLocalChanges; its list is passed on
     * as it is.
     */
    override suspend fun fetchLocalChanges(): List<LocalChange> = localChangeRepository.getPendingLocalChanges()

    /**
     * The list is only wrapped here; its JSON is produced when the request's json property is
     * read.
     */
    override suspend fun buildPayload(localChanges: List<LocalChange>): Input =
        PersonChangesRequest(localChanges, ApiClient.getGson())

    /**
     * Neither the changes nor the response are read; whatever the server returns, the result is
     * Success.
     */
    override suspend fun applyMutationResponse(localChanges: List<LocalChange>, response: MutationResponse): SyncOperationResult =
        SyncOperationResult.Success()

    /**
     * The key that ties this operation to the person mutations builder of the sync engine.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.PersonMutationsBuilder

    /**
     * A failed run of this operation is reported as not retryable.
     */
    override val isRetryable: Boolean get() = false

    override fun toString(): String = "[PushPersonChangesSyncOperation]"
}

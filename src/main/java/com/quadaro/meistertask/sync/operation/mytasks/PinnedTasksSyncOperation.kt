/*
 * Syncs the tasks of one pin from the server into the local tile table, one page at a time.
 * execute first reads the stored tiles, then loops: it fetches a page with the cursor kept in
 * pageInfo, stops early on errors or cached responses, maps the nodes to tile models, queues an
 * asynchronous insert and moves the cursor on. After the last page, stored tiles that were not
 * fetched are queued for deletion, and each successful transaction notifies observers of the table
 * change.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import apollo.cache.isFromHttpCache
import com.apollographql.apollo.cache.normalized.isFromCache
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.repository.MyTaskTileRepository
import com.quadaro.shared.util.RemoteConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import db.config.AppDatabase
import app.tasks.fragment.Label3
import logging.Logger
import mapper.toMyTaskTileModel
import app.tasks.PinnedTasksQuery

/**
 * Fetches and saves all pinned tasks for a given pin.
 * Deletes all tasks for a given pin, which aren't a part of the new tasks anymore.
 */
class PinnedTasksSyncOperation(
    private val pinId: Long,
    private val apolloClient: ApolloClient,
    private val myTaskTileModelRepository: MyTaskTileRepository,
    remoteConfig: RemoteConfig.SyncConfig,
) : SyncOperation {

    /**
     * The page size comes from remote config and is converted with toInt to serve as the query
     * limit.
     */
    private val pageSize = remoteConfig.myTasksPageSize.toInt()
    /**
     * Holds the page info of the last fetched page. It is null before the first fetch, so the
     * first query carries a null cursor.
     */
    private var pageInfo: Label3? = null

    private suspend fun fetchPinnedTasksPage(): ApolloResponse<PinnedTasksQuery.Data> {
        val pinnedTasksQuery = PinnedTasksQuery(
            pinId = pinId.toInt(),
            limit = Optional.present(pageSize),
            cursor = Optional.present(pageInfo?.endCursor),
        )

        return apolloClient.query(pinnedTasksQuery).executeOperation()
    }

    private fun deleteStaleTasks(savedPinnedTasks: List<MyTaskTileModel>, fetchedPinnedTasks: List<MyTaskTileModel>) {
        // Tiles are matched by taskId only. For example, saved ids 1, 2 and 3 with fetched ids 2
        // and 3 leave tile 1 as stale.
        val staleTasks = savedPinnedTasks.filter { it.taskId !in fetchedPinnedTasks.map { it.taskId } }
        if (staleTasks.isNotEmpty()) {
            val deleteTransaction = FastStoreModelTransaction
                .deleteBuilder(FlowManager.getModelAdapter(MyTaskTileModel::class.java))
                .addAll(staleTasks)
                .build()
            // The delete is queued asynchronously, so the method returns before the rows are gone.
            // The DELETE notification fires only if the transaction succeeds.
            FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync(deleteTransaction)
                .success { transaction -> notifyDeletedTasksChanged(transaction) }
                .execute()
        }
    }

    private fun notifyDeletedTasksChanged(transaction: Transaction) {
        DirectModelNotifier.get().notifyTableChanged(MyTaskTileModel::class.java, BaseModel.Action.DELETE)
    }

    private fun saveTasks(myTasks: List<MyTaskTileModel>) {
        val insertTransaction = FastStoreModelTransaction
            .insertBuilder(FlowManager.getModelAdapter(MyTaskTileModel::class.java))
            .addAll(myTasks)
            .build()
        // Each page's insert is queued on its own, so if a later page fails, the pages before it
        // stay stored.
        FlowManager.getDatabase(AppDatabase::class.java)
            .beginTransactionAsync(insertTransaction)
            .success { transaction -> notifySavedTasksChanged(transaction) }
            .execute()
    }

    private fun notifySavedTasksChanged(transaction: Transaction) {
        DirectModelNotifier.get().notifyTableChanged(MyTaskTileModel::class.java, BaseModel.Action.INSERT)
    }

    interface Factory {
        fun create(pinId: Long): PinnedTasksSyncOperation
    }

    override suspend fun execute(): SyncOperationResult {
        val savedPinnedTasks = myTaskTileModelRepository.getMyTaskTilesByPin(pinId)
        val fetchedPinnedTasks = mutableListOf<MyTaskTileModel>()

        var hasMore: Boolean
        do {
            val response = fetchPinnedTasksPage()
            // Any GraphQL error ends the sync at once with a Failed result that carries the error
            // list, and no deletion runs.
            if (response.hasErrors()) {
                return SyncOperationResult.Failed("${response.errors}")
            }

            // Only a network response, should save the data.
            if (response.isFromCache || response.isFromHttpCache) {
                Logger.log("response is from ${if (response.isFromHttpCache) "http" else if (response.isFromCache) "normalized" else ""} cache")
                return SyncOperationResult.Success()
            }

            val pinnedTasks = response.dataAssertNoErrors.pinnedTasksForPinIds
            val myPinTasks = pinnedTasks?.nodes?.filterNotNull().orEmpty()
            val myTasks = myPinTasks.map { it.toMyTaskTileModel(BaseMeisterModel.gsonConverter, false) }

            saveTasks(myTasks)
            fetchedPinnedTasks.addAll(myTasks)
            pageInfo = pinnedTasks?.pageInfo
            // The loop ends when pageInfo is missing or hasNextPage is not true. For example,
            // pages reporting true, true and then false run three fetches.
            hasMore = pageInfo?.hasNextPage == true
        } while (hasMore)

        // Deletion runs only after every page has been fetched, so a run that stops early never
        // removes tiles.
        deleteStaleTasks(savedPinnedTasks, fetchedPinnedTasks)

        return SyncOperationResult.Success()
    }

    override val key: OperationBuilder<*>
        get() = OperationBuilder.PinnedTasksBuilder(pinId)

    override val isRetryable: Boolean
        get() = false

    /**
     * Equality and hash use pinId alone, so two operations for the same pin count as equal
     * whatever their dependencies or paging state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PinnedTasksSyncOperation

        if (pinId != other.pinId) return false

        return true
    }

    override fun hashCode(): Int {
        return pinId.hashCode()
    }

    override fun toString(): String {
        return "[PinnedTasksSyncOperation: pinId: $pinId]"
    }
}

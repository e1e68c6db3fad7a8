/*
 * Loads the user's task tiles page by page from a GraphQL query and stores them in the local
 * database. Each pass of execute sends the end cursors of three lists (assigned, guest-watched,
 * pinned) and maps the returned nodes to tile models. On the first page of an initial load it
 * clears the tile table first. It then advances the cursor data, publishes it to the shared holder
 * and starts an insert that notifies observers when it succeeds. The loop ends when all tasks are
 * loaded or the page cap is reached. Key, equality and hash all read the mutable cursor data, so
 * they change as pages load.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional.Companion.present
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.network.model.type.Direction
import com.quadaro.meistertask.sync.network.model.type.ReportTableColumns
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.meistertask.sync.util.extensions.isAllDataLoaded
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.util.RemoteConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import db.config.AppDatabase
import db.config.CoroutineConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.graphql.schema.TaskOrder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mapper.toMyTaskTileModel
import app.tasks.MyTasksQuery

/**
 * The three assisted values come from Factory per call; the client, holder and remote config come
 * from dependency injection.
 */
class MyTasksSyncOperation @AssistedInject constructor(
    @Assisted private var cursorData: MyTasksCursorData,
    @Assisted private val initialLoad: Boolean,
    @Assisted private val sortBy: MyTasksSortType,
    private val apolloClient: ApolloClient,
    private val cursorDataHolder: MyTasksCursorDataHolder,
    remoteConfig: RemoteConfig.SyncConfig
) : SyncOperation {
    @AssistedFactory
    interface Factory {
        fun create(
            myTasksCursorData: MyTasksCursorData,
            isInitialLoad: Boolean,
            sortBy: MyTasksSortType
        ): MyTasksSyncOperation
    }

    /**
     * Read once at construction and sent as `first` for every list in every request.
     */
    private val pageSize: Int = remoteConfig.myTasksPageSize.toInt()
    /**
     * Caps requests per execute call whatever initialLoad is; with a cap of 3 the loop runs pages
     * 1, 2 and 3 and then returns Success even if tasks remain.
     */
    private val maxPages: Int = remoteConfig.myTasksInitialMaxPageCount.toInt()


    override suspend fun execute(): SyncOperationResult {
        // The when is exhaustive, so a new MyTasksSortType constant must get a column here.
        val orderQueryColumn = when (sortBy) {
            MyTasksSortType.DUE -> ReportTableColumns.due
            MyTasksSortType.NAME -> ReportTableColumns.name_
            MyTasksSortType.PROJECT_NAME -> ReportTableColumns.projectName
        }

        // Counts pages within this call only; page 1 is where initial-load truncation happens.
        var currentPage = 1

        // cursorData is replaced at the end of each pass, so this check sees the cursors from the
        // page just loaded.
        while (!cursorData.hasLoadedAllTasks() && currentPage <= maxPages) {
            // present wraps even a null endCursor, so the first page sends the cursor explicitly
            // as null; the with-flags tell the server which lists to include, and the direction is
            // always descending.
            val query = MyTasksQuery(
                first = present(pageSize),
                orderBy = TaskOrder(
                    column = orderQueryColumn,
                    direction = present(Direction.DESC)
                ),
                assignedTasksCursor = present(cursorData.assignedTasksPager?.endCursor),
                pinnedTasksCursor = present(cursorData.pinnedTasksPager?.endCursor),
                guestTasksCursor = present(cursorData.guestTasksPager?.endCursor),
                withAssignedTasks = cursorData.hasMoreAssignedTasks(),
                withPinnedTasks = cursorData.hasMorePinnedTasks(),
                withGuestTasks = cursorData.hasMoreGuestTasks(),
            )

            val response = apolloClient.query(query).executeOperation()

            // Any GraphQL error ends the run with Failed, but pages and cursors stored in earlier
            // passes stay.
            if (response.hasErrors()) {
                return SyncOperationResult.Failed(
                    error = response.errors.toString()
                )
            }

            val data = response.dataAssertNoErrors

            val converter = BaseMeisterModel.gsonConverter
            // Tiles are concatenated as assigned, guest-watched, then pinned, and only
            // guest-watched nodes get true. Null lists and null nodes are skipped, so 2 assigned,
            // no guest list and 1 pinned give 3 tiles.
            val list = data.assignedTasksPaginated?.nodes.orEmpty().filterNotNull().map {
                it.toMyTaskTileModel(converter, false)
            } +
                data.guestWatchedTasksPaginated?.nodes.orEmpty().filterNotNull().map {
                    it.toMyTaskTileModel(converter, true)
                } +
                data.pinnedTasksPaginated?.nodes.orEmpty().filterNotNull().map {
                    it.toMyTaskTileModel(converter, false)
                }

            // On initial load we need to truncate all items
            if (currentPage == 1 && initialLoad) {
                // Deletes every tile row once, before the first page's insert, so later pages only
                // append.
                val deleteQuery = SQLite.delete().from(MyTaskTileModel::class.java)
                // Turns the DBFlow async delete into a suspension: success resumes with true, and
                // an error resumes with that exception, which leaves execute as a thrown exception
                // rather than Failed.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    try {
                        val asyncQuery = deleteQuery.async()
                            .querySingleResultCallback { _, _ -> continuation.resume(true) }
                            .error { _, error: Throwable ->
                                if (!continuation.isCancelled) {
                                    // The error is propagated whatever the flag reads, so the sync
                                    // never waits forever
                                    val isEnabled = runCatching {
                                        CoroutineConfig.getInstance().isCoroutinesEnabled()
                                    }.getOrNull()
                                    if (isEnabled != true) {
                                        continuation.resumeWithException(error)
                                    } else {
                                        continuation.resumeWithException(error)
                                    }
                                }
                            }
                        // Registered before execute so that cancelling the coroutine also cancels
                        // a running delete.
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    } catch (error: Throwable) {
                        if (!continuation.isCancelled) {
                            val isEnabled = runCatching {
                                CoroutineConfig.getInstance().isCoroutinesEnabled()
                            }.getOrNull()
                            if (isEnabled != true) {
                                continuation.resumeWithException(error)
                            } else {
                                continuation.resumeWithException(error)
                            }
                        }
                    }
                }
            }

            // Adding to the tiles without deleting them.
            val transaction = FastStoreModelTransaction.insertBuilder(
                FlowManager.getModelAdapter(MyTaskTileModel::class.java)
            ).addAll(list).build()

            // A pager for which isAllDataLoaded holds is replaced by fixed page info with
            // hasNextPage = false, not by the response's pageInfo.
            cursorData = MyTasksCursorData(
                assignedTasksPager = if (cursorData.assignedTasksPager.isAllDataLoaded()) {
                    // Once the previous pager counts as fully loaded, it stays so, with a null
                    // cursor, whatever the response holds for that list.
                    MyTasksQuery.Data.AssignedTasksPaginated.AssignedTasksPageInfo(
                        typename = "pager",
                        hasNextPage = false,
                        endCursor = null,
                    )
                } else {
                    // Otherwise the response's page info becomes the new pager, or null if the
                    // response lacks the list; its endCursor is sent on the next pass.
                    data.assignedTasksPaginated?.pageInfo
                },
                guestTasksPager = if (cursorData.guestTasksPager.isAllDataLoaded()) {
                    MyTasksQuery.Data.GuestWatchedTasksPaginated.GuestWatchedPageInfo(
                        typename = "",
                        hasNextPage = false,
                        endCursor = null,
                    )
                } else {
                    data.guestWatchedTasksPaginated?.pageInfo
                },
                pinnedTasksPager = if (cursorData.pinnedTasksPager.isAllDataLoaded()) {
                    MyTasksQuery.Data.PinnedTasksPaginated.PinnedPageInfo(
                        typename = "pager",
                        hasNextPage = false,
                        endCursor = null,
                    )
                } else {
                    data.pinnedTasksPaginated?.pageInfo
                },
                fetchOnlyGuestTasks = cursorData.fetchOnlyGuestTasks,
            )
            // Published after every page, so the holder reflects progress even if a later page
            // fails.
            cursorDataHolder.cursorData = cursorData

            // The insert starts without being awaited; the loop moves on, and the table notice
            // comes from the success callback.
            FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync(transaction)
                .success { tx -> notifyTileInserted(tx) }
                .execute()

            // Moving past page 1 stops further truncation and counts toward maxPages.
            currentPage += 1
        }

        // Returned both when every list is exhausted and when the page cap stops the loop.
        return SyncOperationResult.Success()
    }

    private fun notifyTileInserted(it: Transaction) {
        // Sends one table-wide INSERT notice per successful page insert rather than per tile.
        DirectModelNotifier.get().notifyTableChanged(MyTaskTileModel::class.java, BaseModel.Action.INSERT)
    }

    /**
     * Built on each access from the current cursorData, so a key taken after a run carries the
     * advanced cursors, not the ones given at creation.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.MyTasksBuilder(
            cursorData = cursorData,
            isInitialLoad = initialLoad,
            sortBy = sortBy,
        )

    override val isRetryable: Boolean
        get() = true

    /**
     * Compares only the three assisted values and ignores the injected dependencies; since
     * cursorData is reassigned during execute, two operations can stop being equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyTasksSyncOperation

        if (cursorData != other.cursorData) return false
        if (initialLoad != other.initialLoad) return false
        if (sortBy != other.sortBy) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal
        // operations hash alike.
        var result = cursorData.hashCode()
        result = 31 * result + initialLoad.hashCode()
        result = 31 * result + sortBy.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the class simple name and the cursor data, such as "[MyTasksSyncOperation:
        // …]".
        return "[${this::class.java.simpleName}: $cursorData]"
    }
}

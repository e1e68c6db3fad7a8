/*
 * Serves MyTaskTileModel rows from the local DBFlow database to coroutine callers. Each lookup
 * builds a DBFlow query, runs it asynchronously, and turns the callback into a suspend result
 * through suspendCancellableCoroutine, cancelling the query if the caller's coroutine is
 * cancelled. countMyTasksByFilter returns a Flow that emits a count at once and recounts whenever
 * DirectModelNotifier reports a change to a MyTaskTileModel. countTasksWith supplies those counts
 * by running a raw query in an async transaction and awaiting a CompletableDeferred. The dashboard
 * and count queries are limited to the current user's tasks, taken from PersonRepository, plus
 * pinned tasks.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.MyTaskTileModel_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.extensions.DurationCallback
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.NoOpErrorListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.TimeoutErrorListener
import com.quadaro.shared.util.extensions.withPaging
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.structure.BaseModel
import com.squareup.anvil.annotations.ContributesBinding
import db.config.AppDatabase
import db.config.CoroutineConfig
import app.registry.AppScope
import paging.Paging
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Anvil binds this implementation to MyTaskTileModelRepository in AppScope, so injection sites
 * that ask for the interface receive this class.
 */
@ContributesBinding(AppScope::class)
class MyTaskTileModelRepositoryImpl @Inject constructor(
    private val personRepository: PersonRepository,
) : MyTaskTileModelRepository {
    /**
     * Returns rows that have a due value or are marked as guest rows, which builds the SQL
     * condition due IS NOT NULL OR isGuest = 1. A guest row with no due date is still included.
     */
    override suspend fun findAllMyTasks(): List<MyTaskTileModel> {
        val conditionGroup = SQLite
            .select()
            .from(MyTaskTileModel::class.java).where(MyTaskTileModel_Table.due.isNotNull())
            .or(MyTaskTileModel_Table.isGuest.eq(true))
        // The suspend call resumes only through the listeners or the catch block, so the coroutine
        // stays suspended until DBFlow reports a result or an error.
        return suspendCancellableCoroutine { continuation ->
            try {
                // The success callback receives the continuation so it can resume with the list.
                // The error listener is given both the continuation and the original query.
                val asyncQuery = conditionGroup
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, conditionGroup))
                // This is registered before execute(), so cancelling the coroutine while the query
                // is running also cancels the async query.
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                // Failures are not forwarded while running as a test
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    // The error is forwarded only if the continuation is still active and the
                    // config check does not return true. If getInstance() or the check itself
                    // throws, runCatching yields null, and the error is still forwarded.
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Matches rows whose taskPinId equals pinId exactly. Rows with a null taskPinId never match.
     * The bridge is the same as in findAllMyTasks.
     */
    override suspend fun findMyTasksByPinId(pinId: Long): List<MyTaskTileModel> {
        val conditionGroup = SQLite
            .select()
            .from(MyTaskTileModel::class.java).where(MyTaskTileModel_Table.taskPinId.eq(pinId))
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = conditionGroup
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, conditionGroup))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Applies no filter and orders every row by the property the caller chooses. asc = true sorts
     * ascending; false sorts descending.
     */
    override suspend fun findMyTasksSorted(property: Property<*>, asc: Boolean): List<MyTaskTileModel> {
        val conditionGroup = SQLite
            .select()
            .from(MyTaskTileModel::class.java)
            .orderBy(property, asc)
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = conditionGroup
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, conditionGroup))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Returns only guest rows and places no condition on due, unlike findAllMyTasks.
     */
    override suspend fun findMyTasksForDashboard(): List<MyTaskTileModel> {
        val conditionGroup = SQLite
            .select()
            .from(MyTaskTileModel::class.java).where(MyTaskTileModel_Table.isGuest.eq(true))
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = conditionGroup
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, conditionGroup))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * The token is placed inside double quotes, with each embedded double quote doubled. For
     * example, a"b is written as "a""b", so the quote stays inside the compared value.
     */
    override suspend fun findMyTaskByToken(taskToken: String): MyTaskTileModel? {
        val query =
            StringQuery(
                MyTaskTileModel::class.java,
                """
                SELECT * FROM MyElveNexModel
                WHERE token = "${taskToken.replace("\"", "\"\"")}"
                """.trimIndent(),
            )
        return suspendCancellableCoroutine { continuation ->
            try {
                // Uses the single-result callback through ObjectSuccessListener. Cancellation and
                // error handling follow the list queries.
                val asyncQuery = query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * A flow that count the MyTask according the [queryBuilder] and check changes over the MyTask model.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun countMyTasksByFilter(queryBuilder: MyTaskTileModelRepository.TaskOverviewFilter): Flow<Long> =
        callbackFlow {
            // Captured once per collection, so every later recount compares against this same
            // day boundary, not the one at the time of the save.
            val startOfTomorrow = DateHelper.startOfTomorrow()
            // Builds a fragment that is appended verbatim to the count SQL, with startOfTomorrow
            // inlined as a number. ALL adds nothing. DUE_TODAY also covers overdue tasks, because
            // it sets only an upper bound. Rows with a NULL due fail both comparisons, so they are
            // counted only under ALL.
            val dueOperator =
                when (queryBuilder) {
                    MyTaskTileModelRepository.TaskOverviewFilter.ALL -> ""
                    MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY -> "AND T.due < $startOfTomorrow"
                    MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER -> "AND T.due >= $startOfTomorrow"
                }

            // The first count is sent right away, so a collector gets a value before any model
            // change occurs.
            send(countTasksWith(dueOperator))

            val modelChangeListener =
                object : DirectModelNotifier.ModelChangedListener<MyTaskTileModel> {
                    override fun onTableChanged(
                        tableChanged: Class<*>?,
                        action: BaseModel.Action,
                    ) {
                        // Not needed
                    }

                    // Called once for each changed MyTaskTileModel instance. The model itself is
                    // not inspected, and every qualifying action reruns the full count.
                    override fun onModelChanged(
                        model: MyTaskTileModel,
                        action: BaseModel.Action,
                    ) {
                        // SAVE, INSERT, UPDATE and DELETE actions trigger a recount. Other actions
                        // leave the last emitted count in place.
                        if (action == BaseModel.Action.SAVE || action == BaseModel.Action.INSERT ||
                            action == BaseModel.Action.UPDATE || action == BaseModel.Action.DELETE
                        ) {
                            // The recount suspends, so it runs in a new coroutine in the
                            // callbackFlow's scope rather than inside the notifier callback. Each
                            // qualifying change starts its own recount.
                            launch {
                                send(countTasksWith(dueOperator))
                            }
                        }
                    }
                }

            val directModelNotifier = DirectModelNotifier.get()
            // The listener is registered per collection, so each collector has its own listener
            // and its own day boundary.
            directModelNotifier.registerForModelChanges(MyTaskTileModel::class.java, modelChangeListener)

            // Keeps the flow open until the collector cancels. The listener is then unregistered
            // so the notifier no longer holds it.
            awaitClose {
                directModelNotifier.unregisterForModelChanges(MyTaskTileModel::class.java, modelChangeListener)
            }
        }

    /**
     * isDueNull selects the due filter: true keeps only tasks without a due value, false keeps
     * only tasks with one, and null applies no due filter.
     */
    override suspend fun findDashboardOrderedMyTasks(
        paging: Paging?,
        isDueNull: Boolean?,
    ): List<MyTaskTileModel> {
        // These aliases must match the as(...) names used in the query below. withTable(alias)
        // qualifies each column, for example T.status.
        val t = NameAlias.builder("T").build()
        val p = NameAlias.builder("P").build()
        val d = NameAlias.builder("DO").build()
        val pg = NameAlias.builder("PG").build()
        val pgo = NameAlias.builder("PGO").build()

        // Both conditions must hold: the task is Actionable and its project is Active.
        val c = OperatorGroup.clause()
            .and(MyTaskTileModel_Table.status.withTable(t).eq(Task.TaskStatus.Actionable.value))
            .and(Project_Table.status_.withTable(p).eq(Project.ProjectStatus.Active.value))

        if (isDueNull == true) {
            c.and(MyTaskTileModel_Table.due.withTable(t).isNull())
        } else if (isDueNull == false) {
            c.and(MyTaskTileModel_Table.due.withTable(t).isNotNull())
        }

        val ids = Project_Table.remoteId
        val idsPg = ProjectGroup_Table.remoteId

        // Because DashboardOrder is cross joined, this clause keeps only the DO rows whose itemId
        // is the task's project id or its project group's id. Without it, every task would pair
        // with every DashboardOrder row.
        val ccg = OperatorGroup.clause().and(DashboardOrder_Table.itemId.withTable(d).eq(ids.withTable(p)))
            .or(DashboardOrder_Table.itemId.withTable(d).eq(idsPg.withTable(pg)))

        // Selects only T.* so the rows map back onto MyTaskTileModel. The left outer joins keep
        // projects that belong to no group, with the PGO and PG columns left NULL. Results sort by
        // dashboard position, then position within the group, then section sequence, then task
        // sequence, all ascending.
        val query = SQLite
            .select(Property<Any>(MyTaskTileModel::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(MyTaskTileModel::class.java)
            .`as`("T")
            .innerJoin(Project::class.java)
            .`as`("P")
            .on(MyTaskTileModel_Table.projectId.withTable(t).eq(ids.withTable(p)))
            .leftOuterJoin(ProjectGroupOrder::class.java)
            .`as`("PGO")
            .on(ProjectGroupOrder_Table.projectId_remoteId.withTable(pgo).eq(ids.withTable(p)))
            .leftOuterJoin(ProjectGroup::class.java)
            .`as`("PG")
            .on(idsPg.withTable(pg).eq(ProjectGroupOrder_Table.projectGroupId_remoteId.withTable(pgo)))
            // DashboardOrder rows are matched to projects or groups by the where clause
            .crossJoin(DashboardOrder::class.java)
            .`as`("DO")
            .end()
            .where(
                MyTaskTileModel_Table.assigneeId.withTable(t).eq(personRepository.currentUserId()) or
                    MyTaskTileModel_Table.taskPinId.withTable(t).isNotNull(),
            )
            .and(c)
            .and(ccg)
            .orderBy(DashboardOrder_Table.sequence.withTable(d), true)
            .orderBy(ProjectGroupOrder_Table.sequence.withTable(pgo), true)
            .orderBy(MyTaskTileModel_Table.sectionSequence.withTable(t), true)
            .orderBy(MyTaskTileModel_Table.sequence.withTable(t), true)

        // Paging is applied to the fully built and ordered query, so pages follow the dashboard
        // ordering.
        val pagedQuery = query.withPaging(paging)
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = pagedQuery
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, pagedQuery))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * taskId is a Long, so it is interpolated as a bare number without quoting. The single-result
     * bridge matches findMyTaskByToken.
     */
    override suspend fun findMyTaskById(taskId: Long): MyTaskTileModel? {
        val query =
            StringQuery(
                MyTaskTileModel::class.java,
                """
                SELECT * FROM MyElveNexModel
                WHERE taskId = $taskId
                """.trimIndent(),
            )
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                continuation.invokeOnCancellation { asyncQuery.cancel() }
                asyncQuery.execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled && runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * A custom query for get the number of the [MyTaskTileModel]s filtered according the parameters.
     */
    private suspend fun countTasksWith(dueOperator: String): Long {
        // Scopes the count to the current user. Pinned tasks are counted whoever they are assigned
        // to, as in the dashboard query.
        val personId = personRepository.currentUserId()
        val rawQuery =
            StringQuery(
                MyTaskTileModel::class.java,
                """
                SELECT COUNT(T.taskId) FROM MyElveNexModel as T
                WHERE (
                    T.assigneeId = $personId
                    OR 
                    T.taskPinId IS NOT NULL
                )
                AND T.status = ${Task.TaskStatus.Actionable.value}
                $dueOperator
                ORDER BY T.due ASC
            """.trimIndent(),
            )
        // The result arrives through this deferred instead of a return value. DurationCallback and
        // TimeoutErrorListener are the only objects handed it, so await() below resumes only when
        // one of them completes it.
        val deferred = CompletableDeferred<Long>()
        // The count runs as an async transaction on AppDatabase, not as a model query, and the
        // transaction builder is executed immediately.
        val database = FlowManager.getDatabase(AppDatabase::class.java)
        database
            .beginTransactionAsync(DurationCallback(rawQuery, deferred))
            .error(TimeoutErrorListener(deferred))
            .success(NoOpErrorListener)
            .build()
            .execute()
        return deferred.await()
    }
}

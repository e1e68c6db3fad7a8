/*
 * Loads checklist items from the local DBFlow database, either for one checklist or for every
 * checklist of a task, and derives a sequence value for a new item. Task-wide reads share one join
 * of items to their checklists. That join is used by suspend functions that wrap DBFlow's async
 * callbacks in a cancellable coroutine, and by one blocking call. The suspend wrappers attach the
 * result listener, the error listener and the cancellation handler before executing, so the
 * coroutine is resumed from the callbacks rather than from the calling thread.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ChecklistItem_Table
import com.quadaro.shared.model.Checklist_Table
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.util.extensions.CancelQueryOnError
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException

@ContributesBinding(AppScope::class)
class ChecklistItemRepositoryImpl @Inject constructor(
) : ChecklistItemRepository {

    /**
     * Selects only the CLI.* columns so each joined row still maps to a ChecklistItem, ordered by
     * ascending sequence; because the WHERE tests a CL column, an item with no matching checklist
     * row has NULL there and is left out.
     */
    private fun buildChecklistItemQuery(taskId: Long) = Select(Property<ChecklistItem>(ChecklistItem::class.java, NameAlias.rawBuilder("CLI.*").build()))
        .from(ChecklistItem::class.java)
        .`as`("CLI")
        .join(Checklist::class.java, Join.JoinType.LEFT_OUTER).`as`("CL")
        .on(
            ChecklistItem_Table.checklistID_remoteId.withTable(NameAlias.builder("CLI").build())
                .eq(Checklist_Table.remoteId.withTable(NameAlias.builder("CL").build()))
        )
        .where(Checklist_Table.taskID_remoteId.eq(taskId))
        .orderBy(ChecklistItem_Table.sequence, true)

    /**
     * Inside the coroutine lambda, this is the query from buildChecklistItemQuery, so
     * RetryOnNetworkErrorListener receives the same query to run again.
     */
    override suspend fun loadAllByTask(taskId: Long): List<ChecklistItem> = buildChecklistItemQuery(taskId).run {
        suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = async()
                val resultCallback = ListSuccessListener<ChecklistItem>(continuation)
                val handledQuery = asyncQuery
                    .queryListResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, this))

                // The cancellation handler is installed before execute, so a cancel that arrives
                // while the query is running already reaches the query handle.
                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                if (!continuation.isCancelled) {
                    // The failure is passed on unless the coroutine config flag is set
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(ex)
                    }
                }
            }
        }
    }

    /**
     * Runs the blocking count on the IO dispatcher; it repeats the join and filter of
     * buildChecklistItemQuery, so it counts the same rows that loadAllByTask returns for that
     * task.
     */
    override suspend fun loadChecklistItemCountForTask(taskId: Long): Long = withContext(Dispatchers.IO) {
        SQLite.selectCountOf()
            .from(ChecklistItem::class.java)
            .`as`("CLI")
            .join(Checklist::class.java, Join.JoinType.LEFT_OUTER).`as`("CL")
            .on(
                ChecklistItem_Table.checklistID_remoteId.withTable(NameAlias.builder("CLI").build())
                    .eq(Checklist_Table.remoteId.withTable(NameAlias.builder("CL").build()))
            )
            .where(Checklist_Table.taskID_remoteId.eq(taskId))
            .count()
    }

    /**
     * Filters on the item's own checklist key, so no join is needed; results come back in
     * ascending sequence.
     */
    override suspend fun loadAllByChecklist(checklistId: Long): List<ChecklistItem> {
        val query = SQLite.select()
            .from(ChecklistItem::class.java)
            .where(ChecklistItem_Table.checklistID_remoteId.eq(checklistId))
            .orderBy(ChecklistItem_Table.sequence, true)

        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query.async()
                val resultCallback = ListSuccessListener<ChecklistItem>(continuation)
                val handledQuery = asyncQuery
                    .queryListResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, query))

                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                if (!continuation.isCancelled) {
                    // The failure is passed on unless the coroutine config flag is set
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(ex)
                    }
                }
            }
        }
    }

    /**
     * Runs the same task query synchronously on the calling thread, with no dispatcher switch and
     * no cancellation support.
     */
    override fun queryAllByTask(taskId: Long): List<ChecklistItem> {
        return buildChecklistItemQuery(taskId).queryList()
    }

    override fun getProgress(checklistId: Long): Double {
        // The MAX aggregate collapses the checklist's rows into one result, which is read as a
        // ChecklistItem; for example, a highest sequence of 30000.0 gives 45000.0.
        val maxSequenceProperty: IProperty<*>? = Method.max(ChecklistItem_Table.sequence)

        val sequenceItem: SequencedModel? = Select(Property.ALL_PROPERTY, maxSequenceProperty)
            .from(ChecklistItem::class.java)
            .where(ChecklistItem_Table.checklistID_remoteId.eq(checklistId))
            .querySingle() as ChecklistItem?

        // Highest sequence in the checklist plus a fixed step, or 0.0 for an empty checklist
        return sequenceItem?.sequence?.plus(15000) ?: 0.0
    }
}

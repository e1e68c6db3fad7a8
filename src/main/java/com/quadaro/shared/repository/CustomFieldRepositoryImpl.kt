/*
 * Reads CustomField rows from the local database through DBFlow, filtered by parent task. Both
 * suspend methods wrap DBFlow's callback-based async query in a cancellable coroutine. The success
 * listener resumes with the result, and the error listener gets the continuation and the query.
 * Cancelling the coroutine cancels the async transaction, and a throw while building or starting
 * the query goes through CoroutineConfig before it reaches the caller. findByTaskId runs the same
 * task query synchronously.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomField_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.registry.AppScope
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class CustomFieldRepositoryImpl @Inject constructor() : CustomFieldRepository {

    /**
     * Shared by the suspend and blocking task lookups so both match the same rows: parentItemId
     * equal to the task id and parentItemType equal to the Task item type value.
     */
    private fun buildTaskCustomFieldsQuery(taskId: Long) =
        SQLite.select()
            .from(CustomField::class.java)
            .where(CustomField_Table.parentItemId.eq(taskId))
            .and(CustomField_Table.parentItemType.eq(CustomField.ItemType.Task.value))

    override suspend fun getCustomFieldsByTaskId(taskId: Long): List<CustomField> {
        val query = buildTaskCustomFieldsQuery(taskId)
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .queryListResultCallback(ListSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                // Registered before execute so a cancellation during the query also cancels the
                // DBFlow transaction.
                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    // If reading the config itself throws, getOrNull gives null, which is not
                    // true, so the original error is still passed to the caller.
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        cancellableContinuation.resumeWith(Result.failure(error))
                    }
                }
            }
        }
    }

    /**
     * Blocking variant: runs the query on the calling thread and returns its list directly, with
     * no cancellation or error routing.
     */
    override fun findByTaskId(taskId: Long): List<CustomField> {
        val query = buildTaskCustomFieldsQuery(taskId)
        return query.queryList()
    }

    override suspend fun getCustomFieldByType(taskId: Long, customFieldTypeId: Long): CustomField? {
        // Rows are sorted by updatedAt ascending and the single-result callback takes the first
        // row, so with several matching fields the least recently updated one is returned.
        val query = SQLite.select()
            .from(CustomField::class.java)
            .where(CustomField_Table.customFieldTypeId_remoteId.eq(customFieldTypeId))
            .and(CustomField_Table.parentItemType.eq("Task"))
            .and(CustomField_Table.parentItemId.eq(taskId))
            .orderBy(CustomField_Table.updatedAt, true)
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                // Cancelling the waiting coroutine also cancels the running transaction.
                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        cancellableContinuation.resumeWith(Result.failure(error))
                    }
                }
            }
        }
    }
}

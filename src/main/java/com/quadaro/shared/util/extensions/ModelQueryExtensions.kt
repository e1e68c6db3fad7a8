/*
 * Finds a model by id: queryModel builds the select, matching the remote id and optionally the
 * internal id, and awaitModel runs it as a DBFlow async transaction, suspending until the single
 * result or an error arrives.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import com.quadaro.shared.model.BaseMeisterModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

fun <T : BaseMeisterModel> queryModel(
    clazz: Class<T>,
    id: Long,
    loadWithInternalId: Boolean
): Where<T> {
    val select = SQLite.select().from(clazz)
        .where(BaseMeisterModel.getRemoteIdOperator(id))

    // The same number is tested against both ids, so id 42 matches a row with remote id 42 or
    // internal id 42.
    if (loadWithInternalId) {
        select.or(BaseMeisterModel.getInternalIdOperator(id))
    }

    return select
}

suspend fun <T : BaseMeisterModel> awaitModel(clazz: Class<T>, id: Long?, loadWithInternalId: Boolean = true): T? {
    // A null id returns null without touching the database.
    return if (id == null) {
        null
    } else {
        suspendCancellableCoroutine<T?> { continuation ->
            queryModel(clazz, id, loadWithInternalId)
                .async()
                .querySingleResultCallback(object : QueryTransaction.QueryResultSingleCallback<T> {
                    override fun onSingleQueryResult(p: QueryTransaction<*>, o: T?) {
                        // o is null when no row matches.
                        continuation.resume(o)
                    }
                })
                .error(object : Transaction.Error {
                    override fun onError(transaction: Transaction, throwable: Throwable) {
                        // Database errors are rethrown to the awaiting caller.
                        continuation.resumeWithException(throwable)
                    }
                })
                .execute()
        }
    }
}

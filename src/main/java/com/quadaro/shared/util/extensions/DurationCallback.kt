/*
 * Runs inside a DBFlow transaction: compiles the query's SQL, reads its single long result, and
 * hands that number to the waiting deferred.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import kotlinx.coroutines.CompletableDeferred

class DurationCallback(
    private val query: ModelQueriable<*>,
    private val deferred: CompletableDeferred<Long>
) : ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper) {
        val statement = databaseWrapper.compileStatement(query.query)
        val count = try {
            statement.simpleQueryForLong()
        } finally {
            // The statement is closed even if the query throws; in that case the deferred is not
            // completed here.
            statement.close()
        }
        deferred.complete(count)
    }
}

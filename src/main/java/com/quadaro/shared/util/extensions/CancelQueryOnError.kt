/*
 * Callback that cancels the wrapped async query whenever invoked.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery

internal class CancelQueryOnError(private val query: AsyncQuery<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Cancels whatever the cause, including a null one.
        query.cancel()
    }
}

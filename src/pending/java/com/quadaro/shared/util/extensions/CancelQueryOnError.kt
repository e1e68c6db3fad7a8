package com.quadaro.shared.util.extensions

import query.AsyncSqlQuery

/**
 * Cancels the query for any cause, null included; the cause is ignored.
 */
internal class CancelQueryOnError(private val query: AsyncSqlQuery<Any>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        query.cancel()
    }
}

package com.quadaro.shared.util.extensions

import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with the Long read for the query.
 */
class DurationCallback(
    private val query: S8.d_2<*>,
    private val deferred: CompletableDeferred<Long>
) : W8.d_2 {
    override fun a(databaseWrapper: V8.i_2) {
        val count = databaseWrapper.j(query.l()).a()
        deferred.complete(count)
    }
}

package com.quadaro.meisternote.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Emits, for each new query result, only the rows that were not part of the previous result.
 */
internal fun <T : Any> Flow<Query<T>>.distinctList(): Flow<List<T>> = flow {
    var localList: List<T> = listOf()
    emitAll(this@distinctList.mapToList(Dispatchers.IO)
        .distinctUntilChanged()
        .map {
            // List subtraction drops every row equal to one in the previous result. For example,
            // [a, b] followed by [b, c] emits [c]. Removed rows are never reported.
            val local = it - localList
            // Copied so that later results are compared against a list this flow owns.
            localList = it.toList()
            local
        })
}

// Runs the block inside a transaction on the IO dispatcher.
internal suspend fun Transacter.runInTransaction(block: () -> Unit) = withContext(Dispatchers.IO) {
    this@runInTransaction.transaction {
        block.invoke()
    }
}

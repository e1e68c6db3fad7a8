package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import com.raizlabs.android.dbflow.sql.queriable.Queriable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The query's first row as its model, read off the main thread; null when no row matches.
 */
suspend fun <T> ModelQueriable<T>.await(): T? = withContext(Dispatchers.IO) { querySingle() }

/**
 * Every row of the query as models, read off the main thread.
 */
suspend fun <T> ModelQueriable<T>.awaitList(): List<T> = withContext(Dispatchers.IO) { queryList() }

/**
 * The count the query yields (its first column as a number), read off the main thread.
 */
suspend fun Queriable.awaitCount(): Long = withContext(Dispatchers.IO) { count() }

/**
 * Runs a delete (or any statement without rows) off the main thread.
 */
suspend fun Queriable.awaitDelete() = withContext(Dispatchers.IO) { execute() }

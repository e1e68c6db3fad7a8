package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.Transacter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Transactions should not be called on the [Dispatchers.Main] according to the SQLDelight docs.
 *
 * This function is just a convenient wrapper for [Transacter.transactionWithResult] and [Dispatchers.IO] managing those restrictions.
 */
suspend fun <T> Transacter.withTransaction(block: () -> T) = withContext(Dispatchers.IO) {
    // The block's value is returned; if it throws, the transaction rolls back and the exception
    // propagates.
    transactionWithResult {
        block()
    }
}

package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction

/**
 * No-op success listener to pass to query methods.
 */
object NoOpErrorListener : Transaction.Success {
    /**
     * Empty body: nothing happens when this listener is invoked.
     */
    override fun onSuccess(transaction: Transaction) {
    }
}

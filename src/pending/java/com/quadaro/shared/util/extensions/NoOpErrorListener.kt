package com.quadaro.shared.util.extensions

/**
 * No-op success listener to pass to query methods.
 */
object NoOpErrorListener : W8.h_2.e_2 {
    /**
     * Empty body: nothing happens when this listener is invoked.
     */
    override fun a(transaction: W8.h_2) {
    }
}

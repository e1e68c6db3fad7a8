package com.quadaro.meisterkit.utils

// Minimal interface the app can implement to receive errors
object ErrorReporter {

    /**
     * With no handler set, report drops the throwable.
     */
    interface ErrorHandler { fun handle(throwable: Throwable) }

    private var handler: ErrorHandler? = null

    @JvmStatic
    fun setHandler(handler: ErrorHandler?) {
        // Passing null detaches the handler.
        this.handler = handler
    }

    @JvmStatic
    fun report(throwable: Throwable) {
        handler?.handle(throwable)
    }
}

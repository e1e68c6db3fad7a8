/*
 * Holds the handler for unhandled throwables, which can only be replaced from inside this object;
 * the default prints a fixed line and then the stack trace.
 */
package app.errors

object UnhandledExceptionHandler {

    private val defaultHandler: (Throwable) -> Unit = { throwable ->
        reportUnhandled(throwable)
    }

    var handler: (Throwable) -> Unit = defaultHandler
        private set

    private fun reportUnhandled(throwable: Throwable) {
        println("Apollo: unhandled exception")
        throwable.printStackTrace()
    }
}

/*
 * Forwards debug, info and warning messages, each with an optional tag, to one replaceable
 * LogHandler; until a handler is set, or after it is cleared with null, every call is dropped
 * silently.
 */
package com.quadaro.meisterkit.utils

object Logger {

    interface LogHandler {
        fun debug(message: String, tag: String?)
        fun info(message: String, tag: String?)
        fun warn(message: String, tag: String?)
    }

    private var handler: LogHandler? = null

    @JvmStatic
    fun setHandler(handler: LogHandler?) {
        this.handler = handler
    }

    @JvmStatic
    fun debug(message: String) = debugTagged(message)
    /**
     * Logs the throwable's full stack trace text at debug level, with no tag.
     */
    fun debugThrowable(throwable: Throwable) = debugTagged(throwable.stackTraceToString())
    @JvmStatic
    fun debugTagged(message: String, tag: String? = null) {
        handler?.debug(message, tag)
    }
    @JvmStatic
    fun info(message: String) = infoTagged(message)
    @JvmStatic
    fun infoTagged(message: String, tag: String? = null) {
        handler?.info(message, tag)
    }

    /**
     * error goes to the handler's warn method; there is no separate error level.
     */
    @JvmStatic
    fun error(message: String) = warnTagged(message)

    @JvmStatic
    fun warnTagged(message: String, tag: String? = null) {
        handler?.warn(message, tag)
    }
}

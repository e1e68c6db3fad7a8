package logging

import timber.log.Timber

/**
 * The app's log: every call is handed on to Timber, so it reaches the trees planted at start
 * (none planted: the call is dropped). A message with arguments is formatted by Timber
 * (`"%s"` style); without arguments it is logged as it is.
 */
object Logger {

    /** The same log, for callers that reach it as `Logger.instance`, `Logger.shared` or `Logger.log`. */
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    val shared: Logger
        get() = this

    @JvmStatic
    val log: Logger
        get() = this

    /**
     * Sets the tag of the next call (Timber's one-shot tag) and gives a log that tags each of its
     * own calls with [tag].
     */
    @JvmStatic
    fun tag(tag: String): Tagged {
        Timber.tag(tag)
        return Tagged(tag)
    }

    class Tagged internal constructor(val tag: String) {
        fun log(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
    }

    @JvmStatic
    fun v(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun myLog(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    /** The throwable goes with its stack trace; it also fills a `%s` in [message], where one stands. */
    @JvmStatic
    fun error(message: String, t: Throwable?) = Timber.e(t, message, t)

    @JvmStatic
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun exception(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun exception(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)
}

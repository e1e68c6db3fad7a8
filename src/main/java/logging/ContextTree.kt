package logging

import android.content.Context
import android.util.Log
import common.DeepLinkResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Writes every log line to `files/logs/latest.log` as "HH:mm:ss L: message", the file that the
 * debug screen shows and the support worker zips.
 */
class ContextTree(context: Context) : Timber.Tree() {

    private val logDir = "${context.filesDir}/logs"
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "A"
        }
        synchronized(this) {
            DeepLinkResult.prepareLogDir(logDir)
            File(logDir, "latest.log").appendText("${timeFormat.format(Date())} $level: $message\n")
        }
    }
}

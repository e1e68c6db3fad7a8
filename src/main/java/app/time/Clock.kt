/*
 * Provides the current wall-clock time in milliseconds and a lazily created HH:mm:ss.SSS formatter
 * in the root locale.
 */
package app.time

import java.text.SimpleDateFormat
import java.util.Locale

private val formatter by lazy { createFormatter() }

val currentTimeMillis get() = System.currentTimeMillis()

private fun createFormatter(): SimpleDateFormat {
    return SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}

package time

import kotlin.time.Duration

/** Turns a duration into the number a preference stores: its whole milliseconds. */
object TimeSource {
    fun toValue(duration: Duration): Long = duration.inWholeMilliseconds
}

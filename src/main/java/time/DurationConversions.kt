package time

import kotlin.time.Duration
import kotlin.time.DurationUnit

/** Turns a duration into the seconds an SDK setting takes. */
object DurationConversions {
    fun toDouble(duration: Duration): Double = duration.toDouble(DurationUnit.SECONDS)
}

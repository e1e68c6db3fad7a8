package durations

import android.animation.ValueAnimator

/**
 * Animation durations that keep their real length: the system stretches every animator by the
 * animator duration scale, so a duration is divided by that scale before it is set.
 */
object DurationUtils {
    fun adjust(duration: Long): Long {
        val scale = ValueAnimator.getDurationScale()
        return if (scale > 0f) (duration / scale).toLong() else duration
    }
}

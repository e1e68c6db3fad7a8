package com.quadaro.meisterkit.communication

import kotlin.time.Duration

/** When in-app messages are shown: at once, or with a pause between them. */
sealed interface InAppMessageDisplayMode {
    data object Immediate : InAppMessageDisplayMode

    data class Delayed(val delay: Duration) : InAppMessageDisplayMode
}

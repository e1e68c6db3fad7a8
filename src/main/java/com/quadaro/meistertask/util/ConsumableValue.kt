package com.quadaro.meistertask.util

/** Event wrapper class. Represents a value of type T that can be consumed only once. */
open class ConsumableValue<out T>(private val content: T) {

    private var consumed: Boolean = false

    /** @return null if already consumed */
    fun consume(): T? {
        if (consumed) {
            return null
        }

        // Set before returning, so a later call gets null even if the content itself is null.
        consumed = true
        return content
    }
}

/*
 * Supplies the current time in milliseconds, letting callers substitute their own clock.
 */
package com.quadaro.shared.util

interface CurrentTimeProvider {
    fun getCurrentTimeMillis(): Long
}

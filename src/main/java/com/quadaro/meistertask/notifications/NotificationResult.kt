package com.quadaro.meistertask.notifications

/**
 * A value of the notification service, or the error that took its place; reading [value] of an
 * Error throws that error.
 */
sealed class NotificationResult<out T> {
    abstract val value: T

    data class Success<T>(override val value: T) : NotificationResult<T>()

    data class Error(val throwable: Throwable) : NotificationResult<Nothing>() {
        override val value: Nothing
            get() = throw throwable
    }
}

package com.quadaro.meistertask.notifications.utils

/**
 * Exception thrown when the device is detected to be offline.
 *
 * This exception is typically used to signal that an operation failed because the device
 * does not have an active network connection. It provides a descriptive message for logging purposes.
 *
 * **Usage Example:**
 * ```kotlin
 * if (isOffline()) {
 *     throw DeviceIsOfflineException()
 * }
 * ```
 */
class DeviceIsOfflineException() : Exception("Device is offline")

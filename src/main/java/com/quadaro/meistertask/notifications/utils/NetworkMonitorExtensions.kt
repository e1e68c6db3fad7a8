package com.quadaro.meistertask.notifications.utils

import app.api.NetworkMonitor

/** Throws [DeviceIsOfflineException] unless the monitor has seen a network. */
fun NetworkMonitor.ensureConnected() {
    if (!online.value) throw DeviceIsOfflineException()
}

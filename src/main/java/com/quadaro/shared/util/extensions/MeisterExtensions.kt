package com.quadaro.shared.util.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isConnected() = withContext(Dispatchers.IO) {
    // A ping check to find out if the device is connected.
    try {
        // Exit status 0 means the single ping got a reply within one second.
        Runtime.getRuntime().exec("ping -c 1 -W 1 connectivity.example").waitFor() == 0
    } catch (e: Exception) {
        false
    }
}

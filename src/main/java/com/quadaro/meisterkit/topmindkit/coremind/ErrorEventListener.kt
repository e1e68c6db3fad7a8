package com.quadaro.meisterkit.topmindkit.coremind

/**
 * Receives errors that should be reported.
 */
interface ErrorEventListener {
    fun onErrorEvent(message: String, exception: Exception)
}

package com.quadaro.shared.util.notifications

/** Uploads the stored push token when it has not reached the server yet. */
interface TokenRefresher {
    fun refreshTokenIfNeeded()
}

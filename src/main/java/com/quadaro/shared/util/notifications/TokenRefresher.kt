package com.quadaro.shared.util.notifications

/**
 * Sends the stored push token to the server when it has not been uploaded yet (FirebaseTokenManager).
 */
interface TokenRefresher {
    fun refreshTokenIfNeeded()
}

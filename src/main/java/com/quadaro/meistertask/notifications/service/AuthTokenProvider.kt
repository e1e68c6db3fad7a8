package com.quadaro.meistertask.notifications.service

/**
 * Hands the notification service the current access token; read again for every request and for
 * every websocket handshake.
 */
fun interface AuthTokenProvider {
    suspend fun getToken(): String
}

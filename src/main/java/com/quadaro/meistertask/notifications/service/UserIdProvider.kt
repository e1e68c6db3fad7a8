package com.quadaro.meistertask.notifications.service

/**
 * Hands the notification service the id of the signed-in user; the websocket joins the channel
 * "user:<id>".
 */
fun interface UserIdProvider {
    suspend fun getUserId(): Long
}

/*
 * Sends a single PhoenixMessage on the given session.
 */
package com.quadaro.meistertask.notifications.service.ws

private suspend fun sendMessageBlock(
    session: WebSocketSession,
    message: PhoenixMessage,
) {
    session.send(message)
}

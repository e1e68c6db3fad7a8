@file:JvmName("PhoenixTransportFactory")

package com.quadaro.meisternote.network.websocket

import com.apollographql.apollo3.network.NetworkTransport
import com.apollographql.apollo3.network.websocket.WebSocketNetworkTransport
import com.quadaro.meisternote.network.Server
import co.touchlab.kermit.Logger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * These values are passed on as milliseconds: 60000, 30000 and 5000.
 */
private val idleTimeout = 1.minutes
private val pingInterval = 30.seconds
private val connectTimeout = 5.seconds

/**
 * authToken is invoked once, when create runs, so later token changes do not reach this transport.
 * A null token becomes "".
 */
public fun create(
    server: Server,
    authToken: () -> String?,
    logger: Logger,
): NetworkTransport = WebSocketNetworkTransport.Builder()
    .f("${server.mn()}/oauth_socket/websocket")
    .d(idleTimeout.inWholeMilliseconds)
    .e(pingInterval.inWholeMilliseconds)
    .c(connectTimeout.inWholeMilliseconds)
    .a("x-oauth-token", authToken() ?: "")
    .g(PhoenixWsProtocol(logger))
    .b()

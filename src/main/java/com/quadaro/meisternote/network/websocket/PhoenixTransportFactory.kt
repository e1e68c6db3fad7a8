@file:JvmName("PhoenixTransportFactory")

package com.quadaro.meisternote.network.websocket

import com.apollographql.apollo.network.NetworkTransport
import com.apollographql.apollo.network.websocket.WebSocketEngine
import com.apollographql.apollo.network.websocket.WebSocketNetworkTransport
import com.quadaro.meisternote.network.Server
import co.touchlab.kermit.Logger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient

/**
 * These values are passed on as durations: 60000, 30000 and 5000 milliseconds.
 */
private val idleTimeout = 1.minutes
private val pingInterval = 30.seconds
private val connectTimeout = 5.seconds

/**
 * authToken is invoked for each websocket upgrade request, so a refreshed token is sent on reconnect.
 * A null token becomes "".
 */
public fun create(
    server: Server,
    authToken: () -> String?,
    logger: Logger,
): NetworkTransport = WebSocketNetworkTransport.Builder()
    .serverUrl("${server.mn()}/oauth_socket/websocket")
    .idleTimeout(idleTimeout)
    .pingInterval(pingInterval)
    .connectionAcknowledgeTimeout(connectTimeout)
    .webSocketEngine(WebSocketEngine(oauthTokenClient(authToken)))
    .wsProtocol(PhoenixWsProtocol(logger))
    .build()

/** Sends the current token from the supplier in the x-oauth-token header of each websocket upgrade request. */
private fun oauthTokenClient(token: () -> String?) = OkHttpClient.Builder()
    .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("x-oauth-token", token() ?: "").build()) }
    .build()

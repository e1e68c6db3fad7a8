package com.quadaro.meistertask.notifications.service.ws

import com.quadaro.meistertask.notifications.service.NetworkClient
import com.quadaro.meistertask.notifications.service.UserIdProvider
import app.api.NetworkMonitor
import com.quadaro.meistertask.notifications.utils.withTimeoutOrThrow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/**
 * Default [WebSocketClient] implementation.
 *
 * It encapsulates all WebSocket-related logic — connecting, joining a channel,
 * sending messages, handling retries, and managing lifecycle.
 *
 * This implementation also sends heartbeat pings and keeps track of the
 * connection state.
 *
 * @constructor Creates a new [WebSocketClientImpl].
 * @param networkClient Provides the logger.
 * @param networkMonitor Used to observe network connectivity and to decide on reconnecting.
 * @param userIdProvider Used to get the user id to build the channel topic.
 * @param factory Creates WebSocket sessions.
 */
public class WebSocketClientImpl(
  networkClient: NetworkClient,
  private val networkMonitor: NetworkMonitor,
  private val userIdProvider: UserIdProvider,
  private val factory: WebSocketSessionFactory,
) : WebSocketClient {

  private var session: WebSocketSession? = null
  internal val logger = networkClient.logger
  private var messages = MutableSharedFlow<PhoenixMessage>()
  private val state = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
  private val stateFlow: Flow<ConnectionState> = state

  override fun observe(): Flow<ChannelEvent> {
    return observeNetworkState()
      .flatMapLatest {
        flow {
          logger.d { "Opening new WS connection" }
          val newSession = factory.from()
          // Kept so close and closeConnection can reach the session created by the latest
          // connection.
          session = newSession
          // Ping and join run as children of this scope, so a thrown timeout or failed require in
          // either cancels the inner flow and hands the error to the retry policy.
          coroutineScope {
            launch { startPings(newSession) }
            launch { join(newSession) }
            emitAll(newSession.incoming)
          }
        }
      }
      .onEach(messages::emit)
      .filterIsInstance<PhoenixEvent>()
      .filter { it.payload != null }
      .map { it.payload!! }
      .withRetryPolicy()
      .catch {
        logger.e(it) { "WebSocket error" }
        // Reached once retries are exhausted; the flow then completes without rethrowing.
        updateState(ConnectionState.Disconnected)
      }
  }

  override suspend fun close() {
    val current = session
    if (current == null) {
      logger.d { "No open session to close" }
      return
    }

    logger.d { "Closing WebSocket client" }
    // Failures in leave are captured in its Result, so the connection is still closed.
    leave(current)
    closeConnection()
  }

  private suspend fun closeConnection(): Result<Unit> = runCatching {
    session?.close()
    session = null
    updateState(ConnectionState.Disconnected)
  }

  private fun isNetworkOnline(): Boolean {
    return networkMonitor.online.value
  }

  private suspend fun join(session: WebSocketSession) {
    logger.d { "Joining a channel" }

    // Wait for the "Connected" state before joining a channel
    withTimeoutOrThrow(session.timeoutMillis) {
      // Connected is set only by startPings after the first heartbeat reply, so joining waits on
      // the ping coroutine and throws if that takes longer than timeoutMillis.
      state.first { it is ConnectionState.Connected }
    }

    val userId = userIdProvider.getUserId()
    val topic = ChannelTopics("user:$userId")

    val reply = sendAndAwaitReply(session, JoinMessage(topic), PhoenixRef.Join)
    require(reply.isOk()) { "Channel join has failed" }

    logger.d { "Joined a channel $topic" }

    updateState(ConnectionState.Joined(topic))
  }

  private suspend fun leave(session: WebSocketSession): Result<Unit> = runCatching {
    logger.d { "Leaving a channel" }

    val currentState = state.value
    // Leave is sent only while Joined; in any other state nothing is sent.
    if (currentState is ConnectionState.Joined) {
      val topic = currentState.topic

      val reply = sendAndAwaitReply(session, LeaveMessage(topic), PhoenixRef.Leave)
      require(reply.isOk()) { "Leaving a channel $topic has failed" }

      logger.d { "Left a channel $topic" }

      updateState(ConnectionState.Connected)
    }
  }

  private fun observeNetworkState(): Flow<Boolean> {
    return networkMonitor.online.onEach { isOnline ->
      if (!isOnline) {
        logger.d { "Network has lost connection" }
        // Going offline closes the session, and false values are filtered out, so flatMapLatest
        // starts a new session only when the network reports online.
        closeConnection()
      }
    }.filter { it }
  }

  /**
   * Handles retry/reconnect policy when WebSocket disconnects or errors.
   * Retries up to 3 times if network is still online.
   */
  private fun <T> Flow<T>.withRetryPolicy(): Flow<T> = retryWhen { cause, attempt ->
    logger.d { "WebSocket retry $attempt after error: ${cause.message}" }
    closeConnection()
    // Attempts start at zero, so at most three reconnects follow the first failure; returning
    // false passes the error on to catch.
    isNetworkOnline() && attempt < 3
  }

  private suspend fun sendMessage(session: WebSocketSession, message: PhoenixMessage) {
    withTimeoutOrThrow(session.timeoutMillis) {
      session.send(message)
    }
  }

  private suspend fun startPings(session: WebSocketSession) {
    if (!session.isOpen) return // do nothing if the session is closed

    var reply = sendAndAwaitReply(session, HeartbeatMessage(), PhoenixRef.Heartbeat)

    while (true) {
      require(reply.isOk())

      // Only Disconnected moves to Connected, so later heartbeats never overwrite a Joined state.
      if (state.value is ConnectionState.Disconnected) {
        updateState(ConnectionState.Connected)
      }

      delay(session.heartbeatIntervalMillis)

      if (!session.isOpen) return // do nothing if the session is closed

      reply = sendAndAwaitReply(session, HeartbeatMessage(), PhoenixRef.Heartbeat)
    }
  }

  private fun updateState(state: ConnectionState) {
    logger.d { "WebSocket: [${this.state.value}] -> [$state]" }
    this.state.value = state
  }

  private suspend fun waitForReply(session: WebSocketSession, ref: PhoenixRef): PhoenixReply {
    return withTimeoutOrThrow(session.timeoutMillis) {
      // The shared flow has no replay, so only replies emitted after this collector subscribes are
      // matched.
      messages.filterIsInstance<PhoenixReply>().first { it.ref == ref }
    }
  }

  private suspend fun sendAndAwaitReply(
    session: WebSocketSession,
    message: PhoenixMessage,
    ref: PhoenixRef,
  ): PhoenixReply = coroutineScope {
    // Subscribes to replies before the message goes out, so a fast reply is not missed.
    val reply = async(start = CoroutineStart.UNDISPATCHED) { waitForReply(session, ref) }
    sendMessage(session, message)
    reply.await()
  }
}

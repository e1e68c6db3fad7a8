/*
 * Translates Apollo's websocket subscription calls into Phoenix channel messages for an Absinthe
 * server, and translates the replies back. Outgoing messages are built as maps by connectionInit,
 * ping, operationStart and operationStop, then serialized to JSON text through sendMessage;
 * incoming text goes through parseServerMessage inside handleReceive. The subscriptions map joins
 * the two paths. A control-channel reply to a doc message registers the request UUID against the
 * server's subscription id, data messages are routed back by that id, and unsubscribe or close
 * replies remove the entry. Data for an operation can only be routed after its doc message is
 * confirmed, and operationStop sends an unsubscribe only once that entry exists.
 */
package com.quadaro.meisternote.network.websocket

import com.apollographql.apollo.annotations.ApolloInternal
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.readAny
import com.apollographql.apollo.network.websocket.WsProtocol
import com.apollographql.apollo.network.websocket.ClientMessage
import com.apollographql.apollo.network.websocket.CompleteServerMessage
import com.apollographql.apollo.network.websocket.ConnectionAckServerMessage
import com.apollographql.apollo.network.websocket.ConnectionKeepAliveServerMessage
import com.apollographql.apollo.network.websocket.OperationErrorServerMessage
import com.apollographql.apollo.network.websocket.ParseErrorServerMessage
import com.apollographql.apollo.network.websocket.PingServerMessage
import com.apollographql.apollo.network.websocket.PongServerMessage
import com.apollographql.apollo.network.websocket.ResponseServerMessage
import com.apollographql.apollo.network.websocket.ServerMessage
import com.apollographql.apollo.network.websocket.TextClientMessage
import com.quadaro.meisternote.utils.findKeyByValue
import com.apollographql.apollo.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.api.json.writeAny
import co.touchlab.kermit.Logger
import okio.Buffer

/**
 * Custom implementation of the Phoenix-specific subscription protocol that is different from the unified graphql-ws
 * or the legacy Apollo's protocol.
 *
 * There are quite a lot differences between Phoenix WS and others but a main difference is a control channel, all communication
 * must start after joining a control channel that looks like a regular subscription.
 */
@OptIn(ApolloInternal::class)
public class PhoenixWsProtocol(private val logger: Logger) : WsProtocol {
    override val name: String = "phoenix-ws-protocol"

    /**
     * Wrapping both id kinds in distinct value classes keeps a request UUID from being used where
     * a server subscription id is expected in the map.
     */
    @JvmInline
    private value class RequestId(val value: String)

    @JvmInline
    private value class SubscriptionId(val value: String)

    /**
     * Filled only by confirmed replies in parseServerMessage, read by operationStop, and emptied
     * by unsubscribe or close replies, so it is shared state between the send and receive paths.
     */
    private val subscriptions = mutableMapOf<RequestId, SubscriptionId>()

    private enum class PhoenixEvent(val value: String) {
        Subscription("subscription:data"),
        Error("phx_error"),
        Reply("phx_reply"),
        Close("phx_close"),
        ;

        public companion object {
            /**
             * A null or unknown event throws here, which handleReceive turns into a
             * ParseErrorServerMessage.
             */
            public fun fromValue(value: String?): PhoenixEvent = entries.firstOrNull { it.value == value } ?: error("Unrecognized Phoenix event $value")
        }
    }

    /**
     * Phoenix control messages carry a unique and required "ref" value.
     * The UUID of the client request is used for it.
     */
    private fun encodeRequestId(request: ApolloRequest<*>) = request.requestUuid.toString()

    /**
     * A frame whose top-level JSON is not an object fails this cast and is likewise reported as a
     * parse error.
     */
    private fun parseJson(text: String): Map<String, Any?> = Buffer().writeUtf8(text).jsonReader().readAny() as Map<String, Any?>

    private fun extractEvent(message: Map<String, Any?>) = PhoenixEvent.fromValue(message["event"] as? String)

    private fun extractTopic(message: Map<String, Any?>) = message["topic"] as? String ?: error("Topic is not found")

    private fun extractPayload(message: Map<String, Any?>) = message["payload"] as? Map<String, Any?> ?: error("Payload is not found")

    private fun extractResponse(message: Map<String, Any?>) = extractPayload(message)["response"] as? Map<String, Any?> ?: error("Response is not found")

    private fun extractResult(message: Map<String, Any?>) = extractPayload(message)["result"] ?: error("Result is not found")

    private fun extractStatus(message: Map<String, Any?>) = extractPayload(message)["status"] as? String ?: error("Status is not found")

    /**
     * The id is read from payload.response.subscriptionId, so a missing payload or response fails
     * first with its own message.
     */
    private fun extractSubscriptionId(message: Map<String, Any?>) = extractResponse(message)["subscriptionId"] as? String ?: error("subscription id is not found")

    private fun extractRef(message: Map<String, Any?>) = message["ref"] as? String ?: error("Reference is not found")

    /**
     * No pong message is built; the only keepalive the client sends is the heartbeat from ping().
     */
    override fun pong(): Nothing? = null

    /**
     * Joins the Absinthe control channel with the fixed ref "initConnection". The Reply branch in
     * parseServerMessage matches that literal, so both must change together.
     */
    override suspend fun connectionInit(): ClientMessage = sendMessage {
        mapOf(
            "topic" to "__absinthe__:control",
            "event" to "phx_join",
            "ref" to "initConnection",
            "payload" to "{}",
        )
    }

    /**
     * The fixed ref "ping" is matched in the Reply branch of parseServerMessage.
     */
    override fun ping(): ClientMessage = sendMessage {
        mapOf(
            "topic" to "phoenix",
            "event" to "heartbeat",
            "ref" to "ping",
            "payload" to "{}",
        )
    }

    /**
     * All operations are sent to the control channel.
     * ref is used to match server replies with the sent operation.
     */
    override suspend fun <D : Operation.Data> operationStart(request: ApolloRequest<D>): ClientMessage = sendMessage {
        val refId = encodeRequestId(request).let(::RequestId)
        // Only confirmed requests are in the map, so this rejects a UUID that is already
        // subscribed, not one still waiting for its reply. A failure is logged and rethrown by
        // sendMessage.
        check(subscriptions.containsKey(refId).not()) { "Subscription with ${refId.value} already exists" }

        // Nothing is registered here; the mapping is added when the server's reply to this ref
        // arrives.
        mapOf(
            "topic" to "__absinthe__:control",
            "ref" to refId.value,
            "event" to "doc",
            "payload" to DefaultHttpRequestComposer.composePayload(request),
        )
    }

    override fun <D : Operation.Data> operationStop(request: ApolloRequest<D>): ClientMessage = sendMessage {
        val subscriptionId = subscriptions[RequestId(encodeRequestId(request))]?.value
        // A stop for an unconfirmed or already-removed request has no server id to name, so the
        // empty map is serialized as "{}".
        if (subscriptionId == null) {
            logger.w { "No operation to stop" }

            // send an empty message
            emptyMap()
        } else {
            // The shared ref "unsubscribe" sends the reply to unregisterSubscription, which finds
            // the request through the subscriptionId in the response.
            mapOf(
                "topic" to "__absinthe__:control",
                "ref" to "unsubscribe",
                "event" to "unsubscribe",
                "payload" to mapOf("subscriptionId" to subscriptionId),
            )
        }
    }

    override fun parseServerMessage(text: String): ServerMessage = handleReceive(text) {
        val message = parseJson(text)
        when (extractEvent(message)) {
            PhoenixEvent.Subscription -> {
                // Data frames carry the server subscription id as their topic. For example, topic
                // "S1" mapped from request UUID U is reported as a response for U. An unknown
                // topic throws and becomes a parse error.
                ResponseServerMessage(
                    subscriptions.findKeyByValue(SubscriptionId(extractTopic(message)))?.value ?: error("Phoenix id is not found"),
                    extractResult(message),
                )
            }
            // The request id here is taken from the message's ref as sent.
            PhoenixEvent.Error -> OperationErrorServerMessage(
                extractRef(message),
                extractPayload(message),
            )
            PhoenixEvent.Reply -> {
                // The fixed refs are matched before the general case, so a request UUID can never
                // collide with them.
                when (val ref = extractRef(message)) {
                    "initConnection" -> {
                        logger.d { "Connection is acknowledged" }
                        ConnectionAckServerMessage
                    }
                    "ping" -> PingServerMessage
                    "unsubscribe" -> unregisterSubscription(message)
                    else -> {
                        // Status is checked before topic, so an error reply on the control topic
                        // becomes an operation error and is not registered. A reply without a
                        // status throws and becomes a parse error.
                        if (ref.isNotBlank() && extractStatus(message) == "error") {
                            OperationErrorServerMessage(ref, extractPayload(message))
                        } else if (ref.isNotBlank() && extractTopic(message) == "__absinthe__:control") {
                            logger.d { "New subscription is confirmed" }
                            // For example, ref U with status "ok" and response.subscriptionId "S1"
                            // stores U → S1, so later "subscription:data" frames on topic "S1"
                            // reach U.
                            registerSubscription(ref, extractSubscriptionId(message))
                            PongServerMessage
                        } else {
                            // Reached for a blank ref, or for a non-error reply on another topic.
                            ConnectionKeepAliveServerMessage
                        }
                    }
                }
            }

            PhoenixEvent.Close -> {
                // The close reply must carry payload.response.subscriptionId, or this throws and
                // becomes a parse error.
                unregisterSubscription(message)
            }
        }
    }

    private fun registerSubscription(requestId: String, subscriptionId: String) {
        logger.d { "Registering $requestId as $subscriptionId" }
        // A repeated confirmation for the same ref overwrites the earlier subscription id.
        subscriptions[RequestId(requestId)] = SubscriptionId(subscriptionId)
    }

    private fun unregisterSubscription(message: Map<String, Any?>): CompleteServerMessage {
        val subscriptionId = extractSubscriptionId(message)
        // An id that is not in the map throws, so a second unsubscribe reply for the same id
        // yields a parse error rather than a second completion.
        val requestId = subscriptions.findKeyByValue(SubscriptionId(subscriptionId)) ?: error("Request id is not found")
        logger.d { "Unregistering ${requestId.value} as $subscriptionId" }
        subscriptions.remove(requestId)
        return CompleteServerMessage(requestId.value)
    }

    /**
     * Exceptions from block are logged and returned as ParseErrorServerMessage with their message, or "" if the
     * message is null. They are not propagated.
     */
    private fun <R : ServerMessage> handleReceive(text: String, block: () -> R): ServerMessage {
        // Unlike sendMessage, receive failures are swallowed, so one malformed frame does not end
        // the connection's message handling here.
        return runCatching {
            logger.d { "Received message: $text" }
            block()
        }.onFailure { error ->
            logger.e(error) { "On receive error" }
        }.getOrElse { error ->
            ParseErrorServerMessage(error.message ?: "")
        }
    }

    /**
     * Common logic for data sending and write exception handling.
     */
    private fun sendMessage(block: () -> Map<String, Any?>): ClientMessage = runCatching {
        // Exceptions from the builder, such as the duplicate check in operationStart, are logged
        // and rethrown to the caller.
        val data = block()
        logger.d { "Sending message: $data" }
        encodeJson(data)
    }.onFailure { error ->
        logger.e(error) { "On send error" }
    }.getOrThrow()

    private fun encodeJson(value: Any?): ClientMessage {
        val buffer = Buffer()
        // Each call writes into a fresh buffer, which readUtf8 then drains into a single text
        // frame.
        val writer = BufferedSinkJsonWriter(buffer, null)
        writer.writeAny(value)
        return TextClientMessage(buffer.readUtf8())
    }

    public companion object
}

package com.quadaro.meistertask.notifications.service.ws

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A Phoenix channel topic, e.g. "user:42". */
@Serializable
@JvmInline
value class ChannelTopics(val value: String) {
    override fun toString(): String = value
}

/** One frame on the wire (Phoenix serializer 1.0: an object of topic, event, payload and ref). */
@Serializable
data class ChannelMessage(
    val topic: String,
    val event: String,
    val payload: JsonElement = JsonObject(emptyMap()),
    val ref: String? = null,
)

/** An event pushed on the channel: its name (e.g. "notification:create") and its payload. */
data class ChannelEvent(
    val event: String,
    val payload: JsonElement,
)

/** A message of the Phoenix channel protocol, as sent or received by a [WebSocketSession]. */
sealed interface PhoenixMessage

class HeartbeatMessage : PhoenixMessage

data class JoinMessage(val topic: ChannelTopics) : PhoenixMessage

data class LeaveMessage(val topic: ChannelTopics) : PhoenixMessage

/** The server's answer ("phx_reply") to the message sent with [ref]. */
data class PhoenixReply(val ref: PhoenixRef?, val status: String?, val response: JsonElement?) : PhoenixMessage {
    fun isOk(): Boolean = status == "ok"
}

/** Any other message; [payload] is null for the protocol's own events (phx_close, phx_error). */
data class PhoenixEvent(val topic: String, val payload: ChannelEvent?) : PhoenixMessage

private val emptyPayload = JsonObject(emptyMap())

fun PhoenixMessage.toFrame(): ChannelMessage = when (this) {
    is HeartbeatMessage -> ChannelMessage("phoenix", "heartbeat", emptyPayload, PhoenixRef.Heartbeat.name)
    is JoinMessage -> ChannelMessage(topic.value, "phx_join", emptyPayload, PhoenixRef.Join.name)
    is LeaveMessage -> ChannelMessage(topic.value, "phx_leave", emptyPayload, PhoenixRef.Leave.name)
    is PhoenixReply -> ChannelMessage("phoenix", "phx_reply", emptyPayload, ref?.name)
    is PhoenixEvent -> ChannelMessage(topic, payload?.event.orEmpty(), payload?.payload ?: emptyPayload)
}

fun ChannelMessage.toPhoenixMessage(): PhoenixMessage = when {
    event == "phx_reply" -> PhoenixReply(
        ref = PhoenixRef.entries.find { it.name == ref },
        status = (payload as? JsonObject)?.get("status")?.jsonPrimitive?.contentOrNull,
        response = (payload as? JsonObject)?.get("response"),
    )
    event.startsWith("phx_") -> PhoenixEvent(topic, null)
    else -> PhoenixEvent(topic, ChannelEvent(event, payload))
}

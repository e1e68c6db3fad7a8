/*
 * Feeds Phoenix channel JSON frames to PhoenixWsProtocol.parseServerMessage and checks which
 * Apollo server message each frame becomes. The protocol keeps state: a reply that confirms a
 * subscription records which request ref owns the returned subscriptionId. Later data and close
 * frames on that topic are reported under that request id, so frames must be parsed in the order
 * the server sent them.
 */
package com.quadaro.meisternote.network.websocket

import co.touchlab.kermit.Logger
import com.apollographql.apollo.network.websocket.CompleteServerMessage
import com.apollographql.apollo.network.websocket.ConnectionAckServerMessage
import com.apollographql.apollo.network.websocket.OperationErrorServerMessage
import com.apollographql.apollo.network.websocket.ParseErrorServerMessage
import com.apollographql.apollo.network.websocket.ResponseServerMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoenixWsProtocolTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty mapping from
     * subscription ids to request ids.
     */
    private val protocol = PhoenixWsProtocol(Logger)

    @Test
    fun subscriptionDataIsMatchedToItsRequestThroughTheConfirmedId() {
        // An ok reply with ref initConnection is the connection acknowledgement.
        assertTrue(protocol.parseServerMessage("""{"event":"phx_reply","ref":"initConnection","topic":"__absinthe__:control","payload":{"status":"ok"}}""") is ConnectionAckServerMessage)
        // The result of this reply is not checked. It is parsed for the mapping it records from
        // sub-9 to req-1.
        protocol.parseServerMessage("""{"event":"phx_reply","ref":"req-1","topic":"__absinthe__:control","payload":{"status":"ok","response":{"subscriptionId":"sub-9"}}}""")

        val data = protocol.parseServerMessage("""{"event":"subscription:data","topic":"sub-9","payload":{"result":{"data":{"n":1}}}}""")

        data as ResponseServerMessage
        // The message carries the request ref req-1, not the sub-9 topic it arrived on.
        assertEquals("req-1", data.id)
        // The result object in the payload becomes the response map.
        assertEquals(mapOf("data" to mapOf("n" to 1)), data.response)

        // A phx_close on the subscribed topic completes the same request.
        val done = protocol.parseServerMessage("""{"event":"phx_close","ref":"x","topic":"sub-9","payload":{"response":{"subscriptionId":"sub-9"}}}""")
        assertEquals("req-1", (done as CompleteServerMessage).id)
    }

    @Test
    fun errorRepliesAndUnreadableMessages() {
        // A reply with error status, even one with an empty response, becomes an operation error
        // for the reply's ref.
        val error = protocol.parseServerMessage("""{"event":"phx_reply","ref":"req-2","topic":"__absinthe__:control","payload":{"status":"error","response":{}}}""")
        assertEquals("req-2", (error as OperationErrorServerMessage).id)

        // An event the protocol does not handle returns a parse error rather than failing the
        // call.
        assertTrue(protocol.parseServerMessage("""{"event":"presence_diff","topic":"t"}""") is ParseErrorServerMessage)
        // data for a subscription that was never confirmed
        assertTrue(protocol.parseServerMessage("""{"event":"subscription:data","topic":"unknown","payload":{"result":{}}}""") is ParseErrorServerMessage)
    }
}

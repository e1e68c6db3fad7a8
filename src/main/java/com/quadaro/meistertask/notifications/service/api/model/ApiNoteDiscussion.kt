/*
 * Holds a decoded JSON notification about a comment in a note discussion; it implements
 * ApiNotifier via type, and the two block fields default to null, so payloads without them still
 * decode.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiNoteDiscussion(
    @SerialName("comment_text") val commentText: String,
    @SerialName("comment_token") val commentToken: String,
    @SerialName("discussion_token") val discussionToken: String,
    @SerialName("event") val event: Event,
    @SerialName("mentions") val mentions: List<CommentMention>,
    @SerialName("target") val target: NoteTarget,
    @SerialName("type") override val type: ApiNotifierEnum,
    @SerialName("block_key") val blockKey: String? = null,
    @SerialName("block_text") val blockText: String? = null,
): ApiNotifier {

    /**
     * Serial names equal the value strings; any other event string fails decoding.
     */
    @Suppress("unused")
    @Serializable
    enum class Event(val value: String) {
        @SerialName("CREATE")
        CREATE("CREATE"),

        @SerialName("RESOLVE")
        RESOLVE("RESOLVE"),

        @SerialName("MENTION")
        MENTION("MENTION")
    }
}

/*
 * Holds a note-comment notification payload for kotlinx.serialization, with the comment text and
 * token, its discussion, the event, the mentions and the note target.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable
data class ApiNoteComment(
    @SerialName("comment_text")
    val commentText: String,
    @SerialName("comment_token")
    val commentToken: String,
    @SerialName("discussion_token")
    val discussionToken: String,
    val event: Event,
    val mentions: List<CommentMention>,
    val target: NoteTarget,
    override val type: ApiNotifierEnum,
    @SerialName("block_key")
    val blockKey: String? = null,
) : ApiNotifier {
    /**
     * Encoded by constant name, CREATE or MENTION, since the serializer does not read the value
     * field.
     */
    @Serializable
    enum class Event(val value: String) {
        CREATE("CREATE"),
        MENTION("MENTION");
    }
}

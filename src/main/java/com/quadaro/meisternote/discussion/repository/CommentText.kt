/*
 * Models a comment body as a serializable list of insert blocks, each wrapping one payload that is
 * plain text, a person mention or an emoji. ContentElementSerializer decides how a payload is read
 * and written, not these classes.
 */
package com.quadaro.meisternote.discussion.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CommentText(
    @SerialName("comment_text")
    val blocks: List<Insert>,
) {
    @Serializable
    data class Insert(
        @SerialName("insert")
        val insert: Payload,
    ) {
        // Polymorphic payloads are (de)serialized by a dedicated serializer in this package.
        @Serializable(with = ContentElementSerializer::class)
        sealed interface Payload {
            @Serializable
            @JvmInline
            value class Text(
                @SerialName("value")
                val value: String,
            ) : Payload

            @Serializable
            data class Mention(
                @SerialName("mention")
                val mention: Data,
            ) : Payload {
                @Serializable
                data class Data(
                    @SerialName("person_id")
                    val personId: Long,

                    @SerialName("type")
                    val type: String = "person",
                )

                /**
                 * Builds a mention from a bare id, so type keeps its default "person".
                 */
                constructor(personId: Long) : this(Data(personId = personId))
            }

            @Serializable
            data class Emoji(
                @SerialName("emoticon")
                val emoticon: Data,
            ) : Payload {
                @Serializable
                data class Data(
                    @SerialName("colons")
                    val colons: String,

                    @SerialName("skin")
                    val skin: Long? = 1L,
                )

                /**
                 * Builds an emoji from its colons string alone, so skin takes its default of 1.
                 */
                constructor(emoji: String) : this(Data(colons = emoji))
            }
        }
    }
}

/*
 * Chooses which payload class decodes a comment insert by looking at the JSON keys before
 * decoding.
 */
package com.quadaro.meisternote.discussion.repository

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object ContentElementSerializer : JsonContentPolymorphicSerializer<CommentText.Insert.Payload>(CommentText.Insert.Payload::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out CommentText.Insert.Payload> = when {
        // Keys are checked in order, so an object with both emoticon and mention decodes as Emoji.
        // Anything else, including non-object JSON such as a plain string, decodes as Text.
        element is JsonObject && element.jsonObject.containsKey("emoticon") -> CommentText.Insert.Payload.Emoji.serializer()
        element is JsonObject && element.jsonObject.containsKey("mention") -> CommentText.Insert.Payload.Mention.serializer()
        else -> CommentText.Insert.Payload.Text.serializer()
    }
}

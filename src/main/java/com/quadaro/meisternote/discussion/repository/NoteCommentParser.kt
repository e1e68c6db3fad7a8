package com.quadaro.meisternote.discussion.repository

import com.quadaro.meisternote.network.JsonObject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import person.Person2

class NoteCommentParser(private val json: Json) {
    private val emojiPattern = ":[^:\\s]*:"
    private val mentionPattern = "\\s?<person id=\"(\\d+)\">@.*?<\\/person>"

    private val emojiRegex by lazy { Regex(emojiPattern) }
    private val mentionRegex by lazy { Regex(mentionPattern) }
    /**
     * At each match start the alternatives are tried in this order: mention, then emoji, then any
     * colon-free run that stops before a mention, then a lone colon. A colon that opens no emoji is
     * kept as text, e.g. "a: b" yields "a", ":" and " b".
     */
    private val splitRegex by lazy { Regex("$mentionPattern|$emojiPattern|((?:(?!$mentionPattern)[^:])+|:)") }

    /**
     * Convert a [CommentText.Insert.Payload.Mention] to a textual representation
     * (e.g. `<person id="1234">@Sam Sample</person>`)
     */
    private fun formatMentionOperation(mention: CommentText.Insert.Payload.Mention, people: List<Person2>): String {
        val personId = mention.mention.personId
        val person = people.firstOrNull { it.id == personId }
        val name = person?.fullName ?: "$personId"
        // The padding spaces keep a mention apart from neighbouring text, and toDisplayText trims
        // them only at the very start and end. An unknown id shows as its number, e.g. "@1234".
        return " <person id=\"$personId\">@$name</person> "
    }

    /**
     * Convert a JSON comment to a text representation, which can be displayed by the UI.
     */
    fun toDisplayText(jsonObject: JsonObject.Content, people: List<Person2>): String = json
        .decodeFromString<CommentText>(jsonObject.value).blocks
        .map { it.insert }
        .joinToString("") {
            when (it) {
                is CommentText.Insert.Payload.Emoji -> it.emoticon.colons
                is CommentText.Insert.Payload.Text -> it.value
                is CommentText.Insert.Payload.Mention -> formatMentionOperation(it, people)
            }
        }
        .trim()

    /**
     * Convert a comment text to its JSON representation.
     */
    fun parseComment(text: String): JsonObject.Content {
        // Split the comment text into an array of strings, emoticons and mentions
        val segmentsArray = splitRegex
            .findAll(text)
            .joinToString(",") {
                val match = it.value
                val payload = when {
                    emojiRegex.matches(match) -> {
                        CommentText.Insert.Payload.Emoji(match)
                    }

                    mentionRegex.matches(match) -> {
                        // Group 1 holds the id digits, and an id beyond Long range makes toLong
                        // throw.
                        CommentText.Insert.Payload.Mention(it.groupValues[1].toLong())
                    }

                    else -> {
                        CommentText.Insert.Payload.Text(match)
                    }
                }
                val insert = CommentText.Insert(payload)
                json.encodeToString(insert)
            }

        // Create the final JSON string
        val jsonString = """{"comment_text":[$segmentsArray]}"""
        return JsonObject.Content(value = jsonString)
    }
}

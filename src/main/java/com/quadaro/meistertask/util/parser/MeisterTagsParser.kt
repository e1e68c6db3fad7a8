/*
 * Converts comment text between the stored tag form and what the editor shows. parseComment turns
 * an edited MentionsEditable into the stored string by putting the matching MeisterTag stored tag
 * in place of each mention span. renderMentions goes the other way: it looks up each person, group
 * and attachment id in stored text and puts a named display tag in place of each stored one. The
 * format methods each build one display tag and pass it to MarkdownParser.
 */
package com.quadaro.meistertask.util.parser

import app.mentions.FileMentionable
import app.mentions.PersonMentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Attachment_Table
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion
import comment.suggestion.Suggestion
import java.util.regex.Pattern

/*
Utility parser to assist formatting data with tags and output in EditText (and strip them for server)
Supports tags to highlight
- mentions
- attachments
 */
object MeisterTagsParser {
    private val groupRepository: GroupRepository = GroupRepository.getInstance()

    val mentionsFactory: MentionsEditText.MentionSpanFactory by lazy { MentionsEditText.MentionSpanFactory() }

    /**
     * Prepares the attached file to be shown in current EditText.
     */
    fun formatAttachment(attachmentId: Long, attachmentName: String): CharSequence {
        val attachmentAsText = MeisterTag.ATTACHMENT.buildTagWithName(attachmentId, attachmentName)
        // An empty sequence stands in when MarkdownParser returns null, so these format methods
        // never return null.
        return MarkdownParser.toCharSequence(attachmentAsText) ?: ""
    }

    /**
     * Formats global mention prepared be used in TextEdit.
     */
    fun formatGlobalMention(globalMention: MeisterTag.MarkupTag): CharSequence {
        return MarkdownParser.toCharSequence(globalMention.tagString) ?: ""
    }

    /**
     * Prepares the group mention to be shown in current EditText.
     */
    fun formatGroupMention(groupId: Long, groupName: String, groupMembersCount: Int): CharSequence {
        val groupMention = MeisterTag.MENTION_GROUP.buildTagWithName(groupId, groupName, groupMembersCount)
        return MarkdownParser.toCharSequence(groupMention) ?: ""
    }

    /**
     * Prepares the person mention to be shown in current EditText.
     */
    fun formatPersonMention(personId: Long, personName: String): CharSequence {
        val personMention = MeisterTag.MENTION_PERSON.buildTagWithName(personId, personName)
        return MarkdownParser.toCharSequence(personMention) ?: ""
    }

    /**
     * Adds Meister Tags to the markdown formatted comment in place of the mention spans.
     *
     * @param mentionsEditable text with applied mention tokens.
     */
    fun parseComment(mentionsEditable: MentionsEditable): String {
        var parsedCommentResult = mentionsEditable.toString() // original string to markup with Tags
        val mentions = mentionsEditable.mentionSpans.toMutableList()
        // Sorting by start lets the chunks be cut left to right. Spans must not overlap: an
        // overlap would make substring start before previousIndex and throw.
        mentions.sortBy { mentionsEditable.getSpanStart(it) }

        if (mentions.isNotEmpty()) {
            val parsedCommentChunks = mutableListOf<String>()

            var previousIndex = 0
            mentions.forEach {
                val mentionStart = mentionsEditable.getSpanStart(it)
                val mentionEnd = mentionsEditable.getSpanEnd(it)
                // Text between the previous span's end and this span's start is kept as typed, and
                // the span's own text is replaced by a tag. For example, "Hi @Ann!" with a person
                // span over 3..7 gives the chunks "Hi ", <person_id>5</person_id> (for id 5) and
                // "!".
                val previousChunk = parsedCommentResult.substring(previousIndex, mentionStart)
                previousIndex = mentionEnd
                parsedCommentChunks.add(previousChunk)

                // A mention of any other type adds no tag, so its span text is dropped from the
                // result.
                when (val mentionable = it.mention) {
                    is Suggestion -> {
                        if (mentionable is GlobalSuggestion) {
                            // Global suggestions write their tagString markup unchanged.
                            parsedCommentChunks.add(mentionable.tagMention.tagString)
                        } else if (mentionable is GroupSuggestion) {
                            parsedCommentChunks.add(MeisterTag.MENTION_GROUP.buildTag(mentionable.groupId))
                        } else {
                            // Any other Suggestion is stored as a person tag built from its id.
                            parsedCommentChunks.add(MeisterTag.MENTION_PERSON.buildTag(mentionable.id))
                        }
                    }
                    is PersonMentionable -> {
                        parsedCommentChunks.add(MeisterTag.MENTION_PERSON.buildTag((it.mention as PersonMentionable).personId))
                    }
                    is FileMentionable -> {
                        parsedCommentChunks.add(MeisterTag.ATTACHMENT.buildTag((it.mention as FileMentionable).attachmentId))
                    }
                }
            }

            // Adds the text after the last span. This is skipped when the last span reaches the
            // end of the text.
            if (previousIndex < parsedCommentResult.length) {
                val lastChunk = parsedCommentResult.substring(previousIndex)
                parsedCommentChunks.add(lastChunk)
            }

            val endResult = StringBuilder()
            parsedCommentChunks.forEach {
                endResult.append(it)
            }
            // With no spans at all, the text is returned unchanged.
            parsedCommentResult = endResult.toString()
        }
        return parsedCommentResult
    }

    /**
     * Returns null for null or blank input. Each pass scans with a matcher built on the text as it
     * stood before that pass, and reassigning renderMentionString does not move the matcher.
     * String.replace swaps every copy of a tag at once, so a repeated mention is fully replaced on
     * its first match and later matches of it change nothing.
     */
    @Suppress("NestedBlockDepth")
    fun renderMentions(text: String?): String? {
        var renderMentionString = text
        if (renderMentionString.isNullOrBlank()) return null

        // Person
        val personPattern: Pattern = MeisterTag.MENTION_PERSON.pattern.toPattern()
        val personPatternMatcher = personPattern.matcher(renderMentionString)
        while (personPatternMatcher.find()) {
            val tag = personPatternMatcher.group(0)
            // Falls back to -1 when the digits overflow a Long.
            val personId = personPatternMatcher.group(1)?.toLongOrNull() ?: -1

            // A found person supplies the displayName. The let block ends in an if statement,
            // which yields Unit rather than null, so the run block below runs only when no person
            // is found.
            PersonRepository.getInstance().findByIdBlocking(personId)?.let {
                val tagWithName = MeisterTag.MENTION_PERSON.buildTagWithName(personId, it.displayName)
                if (tag != null) renderMentionString = renderMentionString?.replace(tag, tagWithName)
            }
                ?: run {
                    val tagWithName = MeisterTag.MENTION_PERSON.buildTagWithName(personId, "Unknown user")
                    if (tag != null) renderMentionString = renderMentionString?.replace(tag, tagWithName)
                }
        }

        // Group
        val groupPattern: Pattern = MeisterTag.MENTION_GROUP.pattern.toPattern()
        val groupPatternMatcher = groupPattern.matcher(renderMentionString)
        while (groupPatternMatcher.find()) {
            val tag = groupPatternMatcher.group(0)
            val groupId = groupPatternMatcher.group(1)?.toLongOrNull() ?: -1

            val group = groupRepository.getGroup(groupId, true)

            // A group that isn't found shows "Unknown group" with a count of -1.
            val tagWithName = MeisterTag.MENTION_GROUP.buildTagWithName(
                groupId,
                group?.name ?: "Unknown group",
                group?.activePersons?.size ?: -1
            )
            if (tag != null) renderMentionString = renderMentionString?.replace(tag, tagWithName)
        }

        // Attachment
        val attachmentPattern: Pattern = MeisterTag.ATTACHMENT.pattern.toPattern()
        val attachmentPatternMatcher = attachmentPattern.matcher(renderMentionString)
        while (attachmentPatternMatcher.find()) {
            val tag = attachmentPatternMatcher.group(0)
            val attachmentId = attachmentPatternMatcher.group(1)?.toLongOrNull() ?: -1

            // The fallback name from resources is fetched again for every match and used when no
            // row has that remoteId.
            val name = Meistertask.appContext.getString(ResourceIds.defaultAttachmentName)
            // The tag's id is compared with remoteId. querySingle runs synchronously and returns
            // null when no row matches.
            val attachment = SQLite.select()
                .from(Attachment::class.java)
                .where(Attachment_Table.remoteId.eq(attachmentId))
                .querySingle()
            // buildTagWithName then cuts the chosen name at its first dot.
            val tagWithName = MeisterTag.ATTACHMENT.buildTagWithName(attachmentId, attachment?.name ?: name)

            if (tag != null) renderMentionString = renderMentionString?.replace(tag, tagWithName)
        }

        return renderMentionString
    }
}

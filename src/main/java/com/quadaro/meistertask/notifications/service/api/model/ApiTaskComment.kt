/*
 * Holds one task-comment notification decoded by kotlinx.serialization, with its kind exposed
 * through ApiNotifier's type. Hand-written equals, hashCode and toString cover all eight
 * properties, including the comment text, which stands where the checklist model has its name.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys match the property names, except group_mentions, which fills groupMentions. A payload
 * without that key decodes with groupMentions set to null.
 */
@Serializable
public class ApiTaskComment(

        val attachments: List<ApiTaskAttachment>,

        val event: Event,

        val id: Long,

        val mentions: List<CommentMention>,

        val target: ApiTaskTarget,

        val text: String,

        override val type: ApiNotifierEnum,

        @SerialName("group_mentions")
        val groupMentions: List<ApiGroupMention>? = null

) : ApiNotifier {

    /**
     * Returns false at the first property that differs, checking in declaration order. Lists
     * compare element by element, and two null groupMentions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiTaskComment) return false

        if (attachments != other.attachments) return false
        if (event != other.event) return false
        if (id != other.id) return false
        if (mentions != other.mentions) return false
        if (target != other.target) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (groupMentions != other.groupMentions) return false

        return true
    }

    /**
     * Uses the same properties and order as equals, folding each hash in with a factor of 31, so
     * equal comments yield equal hashes. A null groupMentions adds 0.
     */
    override fun hashCode(): Int {
        var result = attachments.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + mentions.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (groupMentions?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ApiTaskComment(attachments=$attachments, " +
                "event=$event, " +
                "id=$id, " +
                "mentions=$mentions, " +
                "target=$target, " +
                "text=$text, " +
                "type=$type, " +
                "groupMentions=$groupMentions)"
    }


    /**
     * Each value string repeats its constant's name, and the default enum encoding uses that name.
     */
    @Serializable
    public enum class Event(public val value: String) {

        CREATE("CREATE"),

        MENTION("MENTION")

    }
}

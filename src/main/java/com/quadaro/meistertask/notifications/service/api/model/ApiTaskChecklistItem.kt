/*
 * Holds one checklist-item notification decoded by kotlinx.serialization and exposes its kind
 * through ApiNotifier's type. Equality, hashing and printing are written by hand over all eight
 * properties, so two instances match only when each of them agrees.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties use their own names as JSON keys, except groupMentions, which reads the
 * group_mentions key and stays null when that key is absent.
 */
@Serializable
public class ApiTaskChecklistItem (
        val attachments: List<ApiTaskAttachment>,

        val event: Event,

        val id: Long,

        val mentions: List<CommentMention>,

        val name: String,

        val target: ApiTaskTarget,

        override val type: ApiNotifierEnum,

            @SerialName("group_mentions")
            val groupMentions: List<ApiGroupMention>? = null

) : ApiNotifier {
    /**
     * After the identity and type checks, each property is compared in declaration order. Lists
     * compare element by element, and two null groupMentions count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiTaskChecklistItem) return false

        if (attachments != other.attachments) return false
        if (event != other.event) return false
        if (id != other.id) return false
        if (mentions != other.mentions) return false
        if (name != other.name) return false
        if (target != other.target) return false
        if (type != other.type) return false
        if (groupMentions != other.groupMentions) return false

        return true
    }

    /**
     * Folds the same properties in the same order as equals, multiplying by 31 before adding each
     * hash. A null groupMentions adds 0, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = attachments.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + mentions.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (groupMentions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiTaskChecklistItem(attachments=$attachments, " +
                "event=$event, " +
                "id=$id, " +
                "mentions=$mentions, " +
                "name=$name, " +
                "target=$target, " +
                "type=$type, " +
                "groupMentions=$groupMentions)"
    }

    /**
     * Each value string repeats its constant's name. kotlinx.serialization writes enum constants
     * by name by default, so the JSON reads CREATE or MENTION either way.
     */
    @Serializable
    public enum class Event(public val value: String) {
        CREATE("CREATE"),
        MENTION("MENTION")
    }

}

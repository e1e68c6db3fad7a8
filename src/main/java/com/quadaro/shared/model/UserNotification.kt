package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/**
 * UserNotifications represent informations about updates on tasks and the corresponding projects.
 */
class UserNotification : BaseMeisterModel() {
    /**
     * Only remoteId and isNew are serialized. Every other mapped field has serialize = false, so
     * it is read from responses but never sent back.
     */
    override val itemType: String
        get() = "UserNotification"

    /**
     * Each incoming notification has its own and unique id.
     */
    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    override var remoteId: Long = -1L

    /**
     * The (absolute) url to the avatar of the person who triggered the notification.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("author_avatar")
    var authorAvatarURLString: String? = null

    /**
     * The id of the person who triggered the notification.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("author_id")
    var authorId: Long? = null

    /**
     * The name of the person who triggered the notification.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("author_name")
    var authorName: String? = null

    /** The name of the person who triggered the notification. */
    var authorDisplayName: String? = null
        get() {
            // Falls back to authorName while no display name is stored. Only the database loads
            // it, so for example authorName "Ann" with no display name yields "Ann".
            return field ?: authorName
        }

    /** The notification content. */
    @JvmField
    @Expose(serialize = false)
    var content: String? = null

    /** The notification event. */
    @JvmField
    @Expose(serialize = false)
    var event: String? = null

    /**
     * The id of the object that caused this notification, see notifierType.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("notifier_id")
    var notifierId: Long? = null

    /** Corresponding notifier type to notifierId */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("notifier_type")
    var notifierType: String? = null

    /** Indicates if this notification hasn't been read yet */
    @JvmField
    @Expose
    @SerializedName("is_new")
    var isNew: Boolean = false

    /** The url to the avatar of the owner. */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("owner_avatar")
    var ownerAvatarURLString: String? = null

    /**
     * The id of the owner.
     */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("owner_id", alternate = ["ownerID"])
    var ownerId: Long? = null

    /** The name of the owner. */
    @JvmField
    @Expose(serialize = false)
    @SerializedName("owner_name")
    var ownerName: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("icon_key")
    var iconKey: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("target_id")
    var targetId: Long? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("target_type")
    var targetType: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("task_name")
    var taskName: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("task_token")
    var taskToken: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("project_token")
    var projectToken: String? = null

    @JvmField
    @Expose(serialize = false)
    @SerializedName("project_name")
    var projectName: String? = null

    /**
     * Covers remoteId, isNew and the server-provided fields except the owner fields and
     * authorDisplayName. Changing only an owner value leaves two notifications equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Uses an exact class match rather than an is check, so an instance of a subclass is never
        // equal to a plain UserNotification.
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val that = o as UserNotification

        return remoteId == that.remoteId &&
            isNew == that.isNew &&
            authorAvatarURLString == that.authorAvatarURLString &&
            authorId == that.authorId &&
            authorName == that.authorName &&
            content == that.content &&
            event == that.event &&
            notifierId == that.notifierId &&
            notifierType == that.notifierType &&
            iconKey == that.iconKey &&
            targetId == that.targetId &&
            targetType == that.targetType &&
            taskName == that.taskName &&
            taskToken == that.taskToken &&
            projectName == that.projectName &&
            projectToken == that.projectToken
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal objects at equal hash codes.
     * Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + (authorAvatarURLString?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + isNew.hashCode()
        result = 31 * result + (notifierId?.hashCode() ?: 0)
        result = 31 * result + (notifierType?.hashCode() ?: 0)
        result = 31 * result + (iconKey?.hashCode() ?: 0)
        result = 31 * result + (targetId?.hashCode() ?: 0)
        result = 31 * result + (targetType?.hashCode() ?: 0)
        result = 31 * result + (taskName?.hashCode() ?: 0)
        result = 31 * result + (taskToken?.hashCode() ?: 0)
        result = 31 * result + (projectName?.hashCode() ?: 0)
        result = 31 * result + (projectToken?.hashCode() ?: 0)
        return result
    }

    /**
     * Appends only target, names, notifier type and event to the base description. Ids, content
     * and avatar urls are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append("targetType=").append(targetType)

        sb.append(", taskName=").append(taskName)
        sb.append(", projectName=").append(projectName)
        sb.append(", notifierType=").append(notifierType)
        sb.append(", event=").append(event)
        sb.append("}")
        return sb.toString()
    }

    companion object {
        /**
         * Values expected in targetType.
         */
        const val TARGET_PROJECT = "Project"
        const val TARGET_TASK = "Task"
    }
}

/*
 * Builds a push notification record either from a data-payload map or from a Firebase Cloud
 * Messaging console notification, and both paths take a fresh id from NotificationCounter. The raw
 * type string is stored as is and is resolved into the sealed NotificationType again on every read
 * of notificationType. The icon getter maps that resolved type to a value from NotificationIcons.
 * validJson checks that the required keys are present before it builds a notification from a map,
 * while the map constructor accepts any map.
 */
package com.quadaro.shared.model

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.NotificationIcons
import com.quadaro.shared.util.NotificationCounter
import com.google.gson.annotations.Expose

class Notification {
    /**
     * No initializer is given, so each constructor must assign id before it returns.
     */
    @Expose
    var id: Int

    @Expose
    var title: String? = null

    @Expose
    var message: String? = null

    @Expose
    var type: String? = null

    @Expose
    var targetUrl: String? = null

    /**
     * This stays null when the key is absent or its value is not a valid Long, so "42" becomes 42
     * and "abc" becomes null.
     */
    @Expose
    var taskId: Long? = null

    sealed class NotificationType(val key: String) {
        object PushTest : NotificationType(TYPE_PUSH_TEST)
        object TaskCompleted : NotificationType(TYPE_TASK_STATUS_COMPLETE)
        object TaskTrashed : NotificationType(TYPE_TASK_STATUS_TRASH)
        object ConsolePush : NotificationType(TYPE_CONSOLE_PUSH)
        object CommentMention : NotificationType(TYPE_COMMENT_MENTION)
        object CommentReaction : NotificationType(TYPE_COMMENT_LIKE)
        object CommentPosted : NotificationType(TYPE_COMMENT_POST)
        object TaskAssigned : NotificationType(TYPE_TASK_ASSIGN)
        object TaskDue : NotificationType(TYPE_TASK_DUE)
        object Unknown : NotificationType("unknown")

        companion object {
            /**
             * Matching is exact and case-sensitive, so null or "Push_Test" falls through to
             * Unknown after being reported. Since notificationType and icon call this on every
             * read, an unrecognised key is reported again each time it is read.
             */
            fun fromKey(key: String?): NotificationType {
                return when (key) {
                    TYPE_PUSH_TEST -> PushTest
                    TYPE_TASK_STATUS_COMPLETE -> TaskCompleted
                    TYPE_TASK_STATUS_TRASH -> TaskTrashed
                    TYPE_CONSOLE_PUSH -> ConsolePush
                    TYPE_COMMENT_MENTION -> CommentMention
                    TYPE_COMMENT_LIKE -> CommentReaction
                    TYPE_COMMENT_POST -> CommentPosted
                    TYPE_TASK_ASSIGN -> TaskAssigned
                    TYPE_TASK_DUE -> TaskDue
                    else -> {
                        ErrorReporter.report(IllegalArgumentException("Unknown type of a push notification: $key!"))
                        Unknown
                    }
                }
            }
        }
    }

    /**
     * Each call advances the counter even when keys are missing, and missing keys simply leave
     * their fields null.
     */
    constructor(data: Map<String, String>, context: Context?) {
        id = NotificationCounter(context).next()
        title = data[KEY_TITLE]
        message = data[KEY_MESSAGE]
        type = data[KEY_TYPE]
        targetUrl = data[KEY_TARGET_URL]
        taskId = data[KEY_TASK_ID]?.toLongOrNull()
    }

    /**
     * A console message carries no target URL or task id, so those stay null, and the forced
     * console type gives it the checkmark icon.
     */
    constructor(notification: RemoteMessage.Notification, context: Context?) {
        id = NotificationCounter(context).next()
        title = notification.title
        message = notification.body
        type = TYPE_CONSOLE_PUSH
    }

    val icon: Int
        get() = when (notificationType) {
            NotificationType.CommentMention -> NotificationIcons.commentMention
            NotificationType.CommentPosted -> NotificationIcons.commentPosted
            NotificationType.CommentReaction -> NotificationIcons.commentReaction
            NotificationType.PushTest,
            NotificationType.TaskCompleted,
            NotificationType.ConsolePush -> NotificationIcons.checkmark

            NotificationType.TaskAssigned -> NotificationIcons.taskAssigned
            NotificationType.TaskDue -> NotificationIcons.taskDue
            NotificationType.TaskTrashed -> NotificationIcons.taskTrashed
            // Unknown types reuse the comment-reaction icon, so the when expression stays
            // exhaustive without a separate fallback.
            NotificationType.Unknown -> NotificationIcons.commentReaction
        }

    val notificationType: NotificationType
        get() = NotificationType.fromKey(type)

    /**
     * taskId is not included in this string.
     */
    override fun toString(): String {
        return "Notification{" +
            "id=" + id +
            ", title=" + title +
            ", message=" + message +
            ", targetUrl=" + targetUrl +
            ", type=" + type +
            "}"
    }

    companion object {
        private const val KEY_TITLE: String = "title"
        private const val KEY_TYPE: String = "type"
        private const val KEY_MESSAGE: String = "message"
        private const val KEY_TASK_ID: String = "task_id"
        private const val KEY_TARGET_URL: String = "target_url"

        const val TYPE_PUSH_TEST: String = "push_test"
        const val TYPE_TASK_STATUS_COMPLETE: String = "task_status_complete"
        const val TYPE_TASK_STATUS_TRASH: String = "task_status_trash"
        const val TYPE_CONSOLE_PUSH: String = "console_push"
        const val TYPE_COMMENT_MENTION: String = "comment_mention"
        const val TYPE_COMMENT_LIKE: String = "comment_like"
        const val TYPE_COMMENT_POST: String = "comment_post"
        const val TYPE_TASK_ASSIGN: String = "task_assign"
        const val TYPE_TASK_DUE: String = "due_task"

        /**
         * Only the presence of the keys is checked, not their values, so a type of "foo" still
         * passes and later resolves to Unknown. The counter advances only when a Notification is
         * actually created.
         */
        fun validJson(data: Map<String, String>, context: Context?): Notification? {
            return if (data.containsKey(KEY_TITLE) && data.containsKey(KEY_MESSAGE) && data.containsKey(KEY_TYPE)) {
                Notification(data, context)
            } else {
                null
            }
        }
    }
}

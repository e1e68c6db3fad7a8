package com.quadaro.notifications.tracking

import app.tracking.DeferredEvent as SelfDescribingEvent
import com.quadaro.notifications.viewmodel.NotificationFilter
import notification.Notification
import notification.NotificationType

/**
 * Analytics events. Each one passes an event name, a versioned schema URI and a data map, and
 * "product" is always "mt". The map's keys must fit the referenced schema version.
 */
object NotificationEvent {
    class Select(
        notificationVisual: Notification,
        source: Source,
    ) : SelfDescribingEvent(
        "notification-select",
        "iglu:example.app/notification-select/jsonschema/1-2-0",
        mapOf(
            "product" to "mt",
            "read" to notificationVisual.sender.isRead,
            "source" to source.value,
            "type" to notificationVisual.type.typeName,
        ),
    ) {
        /**
         * Only value is sent, so renaming a constant leaves the tracked data unchanged, but
         * changing value does not.
         */
        enum class Source(
            val value: String,
        ) {
            Widget("widget"),
            PushNotification("push-notification"),
        }
    }

    class FilterEvent(
        isShowAll: Boolean,
        type: NotificationFilter,
    ) : SelfDescribingEvent(
        "notification-filter",
        "iglu:example.app/notification-filter/jsonschema/1-1-0",
        mapOf(
            "product" to "mt",
            "type" to type.filterName,
            "read" to isShowAll,
        ),
    )

    /**
     * Carries no per-call data, so a single shared instance serves every tab selection.
     */
    object TabSelectEvent : SelfDescribingEvent(
        "notification-tab-select",
        "iglu:example.app/notification-tab-select/jsonschema/1-1-0",
        mapOf("product" to "mt"),
    )

    /**
     * These strings are the tracked "type" values for filters. Changing one changes the data
     * reported.
     */
    private val NotificationFilter.filterName: String
        get() = when (this) {
            NotificationFilter.All -> "all"
            NotificationFilter.Mention -> "mentions"
            NotificationFilter.Project -> "projects"
            NotificationFilter.Note -> "notes"
        }

    /**
     * Sent as the "type" field of Select. The when has no else, so a new type must be given a name
     * here before it compiles.
     */
    private val NotificationType.typeName: String
        get() = when (this) {
            is NotificationType.Note.Invite -> "note-invite"
            is NotificationType.Note.Comment -> "note-comment"
            is NotificationType.Note.CommentResolved -> "note-comment-resolved"
            is NotificationType.Note.Mention -> "note-comment"
            is NotificationType.Task.Assign -> "task-assign"
            is NotificationType.Note.CommentMention -> "note-comment-mention"
            is NotificationType.Task.CommentMention -> "task-comment-mention"
            is NotificationType.Task.Unblock -> "task-unblock"
            is NotificationType.Task.Attachment -> "task-attachment"
            is NotificationType.Task.Comment -> "task-comment"
            is NotificationType.Task.ChecklistInvite -> "project-invite"
            is NotificationType.Task.ChecklistAdd -> "checklist-item-add"
            is NotificationType.Task.ChecklistMention -> "checklist-item-mention"
            is NotificationType.Task.Delete -> "task-delete"
            is NotificationType.Task.Reaction -> "task-reaction"
            is NotificationType.Task.Complete -> "task-complete"
        }
}

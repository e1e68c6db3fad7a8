/*
 * Builds analytics events for the notification feature. Each event is a SelfDescribingEvent
 * subclass carrying an event name, a schema URI and a property map. Select and FilterEvent compute
 * their maps once, at construction, from their arguments, while TabSelectEvent is a single fixed
 * instance. Every map sets "product" to "mt".
 */
package com.quadaro.notifications.tracking

import app.tracking.DeferredEvent as SelfDescribingEvent
import com.quadaro.notifications.viewmodel.NotificationFilter
import model.NotificationVisual

object NotificationEvent {
    class Select(
        notificationVisual: NotificationVisual,
        source: Source,
    ) : SelfDescribingEvent(
        "notification-select",
        "iglu:example.app/notification-select/jsonschema/1-2-0",
        mapOf(
            "product" to "mt",
            "read" to notificationVisual.notification.is_read,
            "source" to source.value,
            "type" to notificationVisual.notification.target_type,
        ),
    ) {
        /**
         * The value string, not the constant name, goes into the "source" property, so
         * PushNotification is sent as "push-notification".
         */
        enum class Source(
            val value: String,
        ) {
            Widget("widget"),
            PushNotification("push-notification"),
        }
    }

    /**
     * The "read" property is filled from isShowAll; for example FilterEvent(true,
     * NotificationFilter.Mention) yields type "mentions" and read true.
     */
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

    object TabSelectEvent : SelfDescribingEvent(
        "notification-tab-select",
        "iglu:example.app/notification-tab-select/jsonschema/1-1-0",
        mapOf("product" to "mt"),
    )

    /**
     * This when has no else branch, so a new NotificationFilter constant will not compile until it
     * is given a name here.
     */
    private val NotificationFilter.filterName: String
        get() = when (this) {
            NotificationFilter.All -> "all"
            NotificationFilter.Mention -> "mentions"
            NotificationFilter.Project -> "projects"
            NotificationFilter.Note -> "notes"
        }
}

/*
 * Maps the event names carried on websocket channel messages to sync actions; fromId returns null
 * for any unlisted name.
 */
package com.quadaro.meistertask.notifications.internal.sync

enum class NotificationSyncEvent(
    private val id: String,
) {
    Create("notification:create"),
    Update("notification:update"),
    Delete("notification:delete"),
    Count("notification:counts:update"),
    ;

    companion object {
        fun fromId(value: String) = entries.find { it.id == value }
    }
}

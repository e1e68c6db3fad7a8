/*
 * Notification carrying a task checklist item, with an Event telling Created apart from Mentioned.
 */
package com.quadaro.meistertask.notifications

data class NotificationTaskChecklistItem (
    override val metadata: Notification.Metadata,
    val checklistItem: Task.Data.ChecklistItem,
    val event: Event,
): Notification {
    enum class Event { Created, Mentioned }
}

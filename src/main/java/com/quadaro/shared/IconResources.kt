/*
 * Each field is a drawable id read straight from Java as a static field through @JvmField; nothing
 * is computed, so changing an icon means pointing its field at another drawable.
 */
package com.quadaro.shared

/**
 * Icons of the activities of a task's timeline, one for each kind of change.
 */
object IconResources {
    @JvmField val taskActionable = R.drawable.ic_notification_created
    @JvmField val taskArchived = R.drawable.ic_task_archived
    @JvmField val taskCompleted = R.drawable.ic_notification_completed
    @JvmField val taskCancelled = R.drawable.ic_notification_trashed
    @JvmField val dueDate = R.drawable.ic_task_due
    @JvmField val assignee = R.drawable.ic_notification_assigned
    @JvmField val section = R.drawable.ic_notification_default
    @JvmField val checklistItemUpdate = R.drawable.ic_notification_checklist_completed
    @JvmField val checklistItem = R.drawable.ic_notification_checklist_item
    @JvmField val attachment = R.drawable.ic_notification_attachment
    /**
     * Creating and updating a work interval share the same drawable, so the timeline shows them
     * alike.
     */
    @JvmField val workIntervalCreate = R.drawable.ic_status_tracking
    @JvmField val workIntervalUpdate = R.drawable.ic_status_tracking
    @JvmField val memberAdded = R.drawable.ic_notification_project_right
}

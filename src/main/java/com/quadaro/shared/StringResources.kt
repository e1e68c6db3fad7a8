/*
 * Plain static ids, read from Java through @JvmField and grouped by use: timeline activity texts,
 * task statuses, scheduling, due-date ranges, import errors, empty states, list headers and
 * relative times.
 */
package com.quadaro.shared

/**
 * String ids of the shared data layer that its models, filters and formatters read.
 */
object StringResources {
    /**
     * Attachment and checklist changes each have one id per direction, so both ways of a change
     * read differently.
     */
    @JvmField val activityAttachmentCreated = R.string.activity_attachment_created
    @JvmField val activityAttachmentDeleted = R.string.activity_attachment_deleted
    @JvmField val activityChecklistItemCreated = R.string.activity_checklist_item_created
    @JvmField val activityChecklistItemCompleted = R.string.activity_checklist_item_completed
    @JvmField val activityChecklistItemUncompleted = R.string.activity_checklist_item_uncompleted
    @JvmField val activityUpdated = R.string.activity_updated
    @JvmField val activityMemberAdded = R.string.activity_member_added
    @JvmField val activityTaskAssignedTo = R.string.activity_task_assigned_to
    @JvmField val activityTaskAssigneeChanged = R.string.activity_task_assignee_changed
    @JvmField val activityTaskCreated = R.string.activity_task_created
    @JvmField val activityTaskDueDateRemoved = R.string.activity_task_due_date_removed
    @JvmField val activityTaskDueDateSet = R.string.activity_task_due_date_set
    @JvmField val activityTaskMovedToSection = R.string.activity_task_moved_to_section
    @JvmField val activityTaskMoved = R.string.activity_task_moved
    @JvmField val activityWorkIntervalCreated = R.string.activity_work_interval_created
    @JvmField val activityWorkIntervalUpdated = R.string.activity_work_interval_updated
    /**
     * taskStatusActionable and taskStatusOpen are separate resources, so renaming one status text
     * does not change the other.
     */
    @JvmField val taskStatusActionable = R.string.task_status_actionable
    @JvmField val taskStatusOpen = R.string.task_status_open
    @JvmField val taskStatusArchived = R.string.task_status_archived
    @JvmField val taskStatusCompleted = R.string.task_status_completed
    @JvmField val taskStatusCancelled = R.string.task_status_cancelled
    @JvmField val taskStatusTrashed = R.string.task_status_trashed
    @JvmField val taskScheduled = R.string.task_scheduled
    @JvmField val taskNotScheduled = R.string.task_not_scheduled
    /**
     * Due-date range ids run from today through tomorrow, a week, two weeks and a month to
     * anytime; overdue and none are separate ids.
     */
    @JvmField val dueDateToday = R.string.due_date_today
    @JvmField val dueDateTomorrow = R.string.due_date_tomorrow
    @JvmField val dueDateWithinAWeek = R.string.due_date_within_a_week
    @JvmField val dueDateWithinTwoWeeks = R.string.due_date_within_two_weeks
    @JvmField val dueDateWithinAMonth = R.string.due_date_within_a_month
    @JvmField val dueDateAnytime = R.string.due_date_anytime
    @JvmField val dueDateOverdue = R.string.due_date_overdue
    @JvmField val dueDateNone = R.string.due_date_none
    @JvmField val fileImportFailed = R.string.file_import_failed
    @JvmField val emptyStateTitle = R.string.empty_state_title
    @JvmField val emptyStateMessage = R.string.empty_state_message
    @JvmField val guestTasksHeader = R.string.guest_tasks_header
    /**
     * nameSortHeader and thisWeekHeader have no same-named field in SharedStringResources, which
     * has headerAlphabetical and headerSoon instead.
     */
    @JvmField val nameSortHeader = R.string.name_sort_header
    @JvmField val overdueHeader = R.string.overdue_header
    @JvmField val thisWeekHeader = R.string.this_week_header
    @JvmField val laterHeader = R.string.later_header
    /**
     * Relative-time ids; minutesAgo and hoursAgo use resource names as they stand, separate from
     * oneHourAgo for the single hour.
     */
    @JvmField val justNow = R.string.just_now
    @JvmField val minutesAgo = R.string._____minutes_ago
    @JvmField val oneHourAgo = R.string._1_hour_ago
    @JvmField val hoursAgo = R.string._____hours_ago
    /**
     * today is a different resource from dueDateToday, so the two texts can differ.
     */
    @JvmField val today = R.string.Today
}

/*
 * Analytics event in category "task" with action "checklistitem-delete" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskChecklistItemDeleteEvent : AnalyticsEvent("task", "checklistitem-delete")

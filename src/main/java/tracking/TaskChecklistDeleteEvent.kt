/*
 * Analytics event in category "task" with action "checklist-delete" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskChecklistDeleteEvent : AnalyticsEvent("task", "checklist-delete")

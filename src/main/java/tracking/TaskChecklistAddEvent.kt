/*
 * Analytics event in category "task" with action "checklist-add" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskChecklistAddEvent : AnalyticsEvent("task", "checklist-add")

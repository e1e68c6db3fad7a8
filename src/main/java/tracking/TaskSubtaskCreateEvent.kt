/*
 * Analytics event in category "task" with action "subtask-create" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskSubtaskCreateEvent : AnalyticsEvent("task", "subtask-create")

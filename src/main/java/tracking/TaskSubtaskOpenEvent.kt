/*
 * Analytics event in category "task" with action "subtask-open" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskSubtaskOpenEvent : AnalyticsEvent("task", "subtask-open")

/*
 * Analytics event in category "task" with action "subtask-detach" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskSubtaskDetachEvent : AnalyticsEvent("task", "subtask-detach")

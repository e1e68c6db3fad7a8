/*
 * Analytics event in category "task" with action "subtask-back-to-parent" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskSubtaskBackToParentEvent : AnalyticsEvent("task", "subtask-back-to-parent")

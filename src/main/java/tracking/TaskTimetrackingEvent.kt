/*
 * Analytics event in category "task" with action "timetracking-task" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskTimetrackingEvent : AnalyticsEvent("task", "timetracking-task")

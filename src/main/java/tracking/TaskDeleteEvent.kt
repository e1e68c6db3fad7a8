/*
 * Analytics event in category "task" with action "delete" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskDeleteEvent : AnalyticsEvent("task", "delete")

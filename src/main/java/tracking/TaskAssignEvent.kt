/*
 * Analytics event in category "task" with action "assign" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskAssignEvent : AnalyticsEvent("task", "assign")

/*
 * Analytics event in category "task" with action "duedateopen" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskDuedateOpenEvent : AnalyticsEvent("task", "duedateopen")

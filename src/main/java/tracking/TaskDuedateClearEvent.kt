/*
 * Analytics event in category "task" with action "duedateclear" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskDuedateClearEvent : AnalyticsEvent("task", "duedateclear")

/*
 * Analytics event in category "task" with action "duedateselect" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskDuedateSelectEvent : AnalyticsEvent("task", "duedateselect")

package tracking

import app.tracking.AnalyticsEvent

/** Sent when the due date is set to today with the shortcut. */
class TaskDuedateTodayEvent : AnalyticsEvent("task", "duedatetoday")

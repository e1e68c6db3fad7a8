package tracking

import app.tracking.AnalyticsEvent

/** Sent when a task's schedule is changed. */
class ScheduleUpdatedEvent : AnalyticsEvent("task", "schedule-update")

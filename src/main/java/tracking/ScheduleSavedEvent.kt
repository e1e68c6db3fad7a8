package tracking

import app.tracking.AnalyticsEvent

/** Sent when a task's schedule is saved. */
class ScheduleSavedEvent : AnalyticsEvent("task", "schedule-save")

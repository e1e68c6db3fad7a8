package tracking

import app.tracking.AnalyticsEvent

/** Sent when a checklist template is loaded into a task. */
class TaskChecklistLoadedEvent : AnalyticsEvent("task", "checklist-load")

package tracking

import app.tracking.AnalyticsEvent

/** Sent when a task is cloned. */
class TaskClonedEvent : AnalyticsEvent("task", "clone")

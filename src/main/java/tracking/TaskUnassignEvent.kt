package tracking

import app.tracking.AnalyticsEvent

/** Sent when a task that had an assignee is given to someone else. */
class TaskUnassignEvent : AnalyticsEvent("task", "unassign")

package tracking

import app.tracking.AnalyticsEvent

/** Sent when the subtasks of a task are put in another order. */
class SubtaskReorderEvent : AnalyticsEvent("task", "subtask-reorder")

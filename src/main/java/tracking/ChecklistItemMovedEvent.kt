package tracking

import app.tracking.AnalyticsEvent

/** Sent when a checklist item is moved to another checklist of the task. */
class ChecklistItemMovedEvent : AnalyticsEvent("task", "checklistitem-move")

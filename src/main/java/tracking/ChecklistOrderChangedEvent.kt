package tracking

import app.tracking.AnalyticsEvent

/** Sent when the checklists of a task are put in another order. */
class ChecklistOrderChangedEvent : AnalyticsEvent("task", "checklist-reorder")

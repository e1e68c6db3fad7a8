package tracking

import app.tracking.AnalyticsEvent

/** Sent when an item of the personal checklist is checked. */
class ChecklistChangedEvent : AnalyticsEvent("personalchecklist", "item-check")

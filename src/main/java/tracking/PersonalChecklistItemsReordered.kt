package tracking

import app.tracking.AnalyticsEvent

/** Sent when the personal checklist is put in another order. */
class PersonalChecklistItemsReordered : AnalyticsEvent("personalchecklist", "item-reorder")

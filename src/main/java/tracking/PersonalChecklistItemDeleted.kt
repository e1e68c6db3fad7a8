package tracking

import app.tracking.AnalyticsEvent

/** Sent when an item is deleted from the personal checklist. */
class PersonalChecklistItemDeleted : AnalyticsEvent("personalchecklist", "item-delete")

package tracking

import app.tracking.AnalyticsEvent

/** Sent when an item is added to the personal checklist. */
class PersonalChecklistItemCreated : AnalyticsEvent("personalchecklist", "item-add")

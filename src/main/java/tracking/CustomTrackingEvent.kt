package tracking

import app.tracking.AnalyticsEvent

/** An event the note editor names itself, sent with the properties it gives. */
class CustomTrackingEvent(name: String, properties: Map<String, String>) : AnalyticsEvent("note", name, properties)

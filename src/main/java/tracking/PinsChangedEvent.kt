package tracking

import app.tracking.AnalyticsEvent

/** Sent when the pins of a task are changed. */
class PinsChangedEvent : AnalyticsEvent("task", "pins-change")

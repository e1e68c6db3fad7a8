package hometracking

import app.tracking.AnalyticsEvent

/** The home tab was selected. */
class HomeTabSelectEvent : AnalyticsEvent("home", "tab-select")

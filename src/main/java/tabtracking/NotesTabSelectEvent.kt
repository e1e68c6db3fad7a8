package tabtracking

import app.tracking.AnalyticsEvent

/** The notes tab was selected. */
class NotesTabSelectEvent : AnalyticsEvent("notes", "tab-select")

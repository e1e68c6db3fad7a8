/*
 * Analytics event in category "note" with action "resolve-discussion" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class NoteResolveDiscussionEvent : AnalyticsEvent("note", "resolve-discussion")

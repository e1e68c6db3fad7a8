/*
 * Note add-comment event that sends is_new_discussion as the text "true" or "false".
 */
package tracking

import app.tracking.AnalyticsEvent

class NoteAddCommentEvent(isNewDiscussion: Boolean) : AnalyticsEvent("note", "add-comment", mapOf("is_new_discussion" to "$isNewDiscussion"))

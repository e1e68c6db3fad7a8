/*
 * Analytics event in category "comment" with action "delete" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class CommentDeleteEvent : AnalyticsEvent("comment", "delete")

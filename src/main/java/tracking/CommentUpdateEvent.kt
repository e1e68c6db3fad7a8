/*
 * Analytics event in category "comment" with action "update" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class CommentUpdateEvent : AnalyticsEvent("comment", "update")

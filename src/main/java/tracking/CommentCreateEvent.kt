/*
 * Comment create event carrying its creation and sync times as formatted UTC strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class CommentCreateEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("comment", "create",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

/*
 * Attachment add event carrying its creation and sync times as formatted UTC strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class AttachmentAddEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("attachment", "add",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

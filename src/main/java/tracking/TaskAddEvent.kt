/*
 * Task add event carrying its creation and sync times as UTC strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskAddEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("task", "add",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

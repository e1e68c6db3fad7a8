/*
 * Task title event carrying its creation and sync times as UTC strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskTitleEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("task", "title",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

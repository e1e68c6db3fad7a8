/*
 * Reports a task's notes event, with properties the timestamp helper builds from its creation and
 * sync times.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskNotesEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("task", "notes",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

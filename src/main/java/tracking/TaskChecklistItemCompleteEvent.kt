/*
 * Checklist item complete event that carries the creation and sync times, both formatted as UTC
 * strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskChecklistItemCompleteEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("task", "checklistitem-complete",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

/*
 * Checklist item add event carrying its creation and sync times as UTC strings.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskChecklistItemAddEvent(creationTime: Long, syncTime: Long) : AnalyticsEvent("task", "checklistitem-add",
        TrackingEvents.TimestampHelper.timestampParams(creationTime, syncTime))

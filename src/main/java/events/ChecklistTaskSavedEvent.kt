package events

import app.tracking.AnalyticsEvent

/** Sent when a task made from a personal checklist item is saved. */
class ChecklistTaskSavedEvent : AnalyticsEvent("personalchecklist", "task-save")

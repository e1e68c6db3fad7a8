package events

import app.tracking.AnalyticsEvent
import com.quadaro.meistertask.home.tracking.HomeEvent

/** An item was added to the personal checklist from the home widget or its sheet ([source]). */
class MyChecklistItemCreated(source: HomeEvent.MyChecklist.Source) :
    AnalyticsEvent("personalchecklist", "item-add", mapOf("source" to source.value))

/** A personal checklist item was checked off from the home widget or its sheet ([source]). */
class MyChecklistItemCompleted(source: HomeEvent.MyChecklist.Source) :
    AnalyticsEvent("personalchecklist", "item-check", mapOf("source" to source.value))

/** A personal checklist item was turned into a task from the home widget or its sheet ([source]). */
class ChecklistTrackingEvent(source: HomeEvent.MyChecklist.Source) :
    AnalyticsEvent("personalchecklist", "item-convert", mapOf("source" to source.value))

/** The personal checklist sheet was opened from the home widget. */
class ChecklistOpen : AnalyticsEvent("personalchecklist", "open")

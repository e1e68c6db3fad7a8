/*
 * Holds home-screen tracking definitions; the select event sends the chosen overview filter's
 * string under type, plus a fixed product value.
 */
package com.quadaro.meistertask.home.tracking

import com.quadaro.shared.tracking.TrackingUtils
import app.tracking.DeferredEvent as TrackingEvent

object HomeEvent {

    object MyChecklist {
        enum class Source(val value: String) {
            Widget("widget"),
            Popover("popover")
        }
    }

    /**
     * The event name also goes to TrackingUtils.version with a fixed version string to form the
     * second argument.
     */
    class TaskOverviewSelect(
        event: String = "task-overview-select",
        type: Type
    ) : TrackingEvent(event, TrackingUtils.version(event, "2-0-0"), mapOf("type" to type.value, "product" to "mt")) {
        enum class Type(val value: String) {
            AllTask("all-tasks"),
            DueToday("due-today"),
            DueLater("due-later"),
        }
    }
}

/*
 * Builds the schema-versioned task-complete event: the source's wire string, the subtask flag and
 * a fixed product value are packed into the parameters at construction.
 */
package com.quadaro.shared.tracking

import analytics.SchemaEvent

class EventWithSchemaTaskComplete(
    source: Source,
    isSubtask: Boolean,
    event: String = "task-complete"
) : SchemaEvent(
    event = event,
    schema = TrackingUtils.version(event, "5-0-0"),
    parameters = buildMap {
        put("product", "mt") // Always the same value
        put("source", source.value)
        put("subtask", isSubtask)
    }
) {
    /**
     * Where the user completed the task.
     */
    enum class Source(internal val value: String) {
        TaskDialog("task_dialog"),
        TaskDialogSubtask("task_dialog_subtask"),
    }
}

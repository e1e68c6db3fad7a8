package com.quadaro.shared.tracking

import analytics.SchemaEvent

class EventWithSchemaTaskCreate(
    source: Source,
    event: String = "task-create"
) : SchemaEvent(
    event = event,
    schema = TrackingUtils.version(event, "7-0-0"),
    parameters = buildParams(source)
) {
    /**
     * Where the user created the task.
     */
    enum class Source(internal val value: String) {
        QuickAdder("quick_adder"),
        Board("board");
    }

    companion object {
        private fun buildParams(source: Source): Map<String, Any> = buildMap {
            put(key = "product", value = "mt") // Always the same value
            put(key = "source", value = source.value)
            // Fixed at 1 and false, so this event only ever reports a single, non-subtask
            // creation.
            put(key = "count", value = 1) // number of tasks created
            put(key = "subtask", value = false) // if the task is a subtask
        }
    }
}

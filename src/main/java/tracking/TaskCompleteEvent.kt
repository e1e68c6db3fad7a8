/*
 * Deferred "task-complete" event with a versioned schema and a fixed product payload.
 */
package tracking

import app.tracking.DeferredEvent

class TaskCompleteEvent : DeferredEvent(
    action = "task-complete",
    schema = "iglu:co.meister/task-complete/jsonschema/3-0-0",
    payload = mapOf("product" to "mt"),
)

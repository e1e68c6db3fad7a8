/*
 * Deferred "task-view" event with a versioned schema and a fixed product payload.
 */
package tracking

import app.tracking.DeferredEvent

class TaskViewEvent : DeferredEvent(
    action = "task-view",
    schema = "iglu:co.meister/task-view/jsonschema/4-0-0",
    payload = mapOf("product" to "mt"),
)

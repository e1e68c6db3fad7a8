/*
 * Deferred "task-create" event with a versioned schema and a fixed product payload.
 */
package tracking

import app.tracking.DeferredEvent

class TaskCreateEvent : DeferredEvent(
    action = "task-create",
    schema = "iglu:co.meister/task-create/jsonschema/3-0-0",
    payload = mapOf("product" to "mt"),
)

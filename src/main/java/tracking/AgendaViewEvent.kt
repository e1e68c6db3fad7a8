/*
 * Deferred "agenda-view" event with a versioned schema and a fixed product payload.
 */
package tracking

import app.tracking.DeferredEvent

class AgendaViewEvent : DeferredEvent(
    action = "agenda-view",
    schema = "iglu:co.meister/agenda-view/jsonschema/3-0-0",
    payload = mapOf("product" to "mt"),
)

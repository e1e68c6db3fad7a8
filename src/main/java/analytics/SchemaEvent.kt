package analytics

import app.tracking.DeferredEvent

/**
 * An event sent with its own schema; [parameters] must fit that schema's version.
 */
open class SchemaEvent(event: String, schema: String, parameters: Map<String, Any?>) :
    DeferredEvent(event, schema, parameters)

/*
 * Keeps an event's action, schema and payload to pass to TrackerDelegate with a timestamp when
 * tracked.
 */
package app.tracking

open class DeferredEvent(private val action: String, private val schema: String, open val payload: Map<String, Any?>) : TrackableEvent {

    override fun track(eventTimestamp: Long) {
        TrackerDelegate.trackEvent(action, schema, payload, eventTimestamp)
    }
}

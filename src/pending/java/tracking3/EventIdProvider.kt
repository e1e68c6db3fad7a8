package tracking3

import java.util.UUID
import events.TrackingEvent

interface EventIdProvider {
    /**
     * The plugin is nullable, so callers must handle a provider with none.
     */
    val plugin: TrackerPlugin?

    /**
     * Returns the event ID for the given event.
     * @param event The event that is passed into this method.
     */
    fun generateEventId(event: TrackingEvent): UUID
}

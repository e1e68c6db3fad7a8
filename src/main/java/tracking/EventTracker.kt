package tracking

import app.tracking.TrackableEvent

/**
 * The one entry point screens use to send an event: the event is tracked at the time of the call.
 */
object EventTracker {

    @JvmStatic
    fun track(event: TrackableEvent) = event.track()

    @JvmStatic
    fun log(event: TrackableEvent) = event.track()
}

package app.tracking

interface TrackableEvent {
    /**
     * Defaults to the time of the call in epoch milliseconds.
     */
    fun track(eventTimestamp: Long = System.currentTimeMillis())

    companion object {
        /** Tracks [event] at the time of the call. */
        @JvmStatic
        fun track(event: TrackableEvent) = event.track()
    }
}

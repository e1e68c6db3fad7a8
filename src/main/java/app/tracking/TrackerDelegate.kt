/*
 * A process-wide holder that forwards every Tracker call to whichever Tracker was last set. Until
 * setTracker is called, each call logs a debug note and is dropped, so events from that time are
 * lost rather than queued.
 */
package app.tracking

import logging.Logger

object TrackerDelegate : Tracker {
    private var tracker: Tracker? = null

    /**
     * Returns null rather than throwing, so callers use ?. and skip the call when no tracker is
     * set.
     */
    private fun requireTracker(): Tracker? {
        if (tracker == null) {
            Logger.debug("Be aware tracker is not set!")
        }
        return tracker
    }

    @androidx.annotation.Keep
    override fun track(entity: String, action: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
        this.requireTracker()?.track(entity, action, payload, eventTimestamp)
    }

    override fun setUserId(userId: Long?) {
        this.requireTracker()?.setUserId(userId)
    }

    override fun trackLogin(service: String) {
        this.requireTracker()?.trackLogin(service)
    }

    override fun trackScreen(screen: String, isImportant: Boolean, payload: Map<String, Any?>?) {
        this.requireTracker()?.trackScreen(screen, isImportant, payload)
    }

    override fun trackSignUp(service: String) {
        this.requireTracker()?.trackSignUp(service)
    }

    override fun trackEvent(event: String, schema: String, payload: Map<String, Any?>?, eventTimestamp: Long) {
        this.requireTracker()?.trackEvent(event, schema, payload, eventTimestamp)
    }

    fun setTracker(tracker: Tracker) {
        // Replaces any earlier tracker; later calls go to the new one.
        this.tracker = tracker
    }
}

package db.outbox

import tracker.TrackerPayload

/**
 * Store and retrieve events.
 */
internal interface EventStore {
    /**
     * Save [payload] for later transmission.
     */
    fun saveEvent(payload: TrackerPayload)

    /**
     * Fetch [OutboxEvent]s from store, limited by [queryLimit].
     */
    fun fetchEvents(queryLimit: Int): List<OutboxEvent>

    /**
     * Delete given [ids] from store
     */
    fun deleteEvents(ids: List<Long>): Boolean

    /**
     * Return the number of [OutboxEvent] in store
     */
    fun size(): Long

    /**
     * Trim the [OutboxEvent]s in store using [maxSize] and [maxAge].
     */
    fun trimEvents(maxSize: Long, maxAge: Long)
}

package db.outbox

import tracker.TrackerPayload

/**
 * Link between the event Id and the payload.
 * `Internal Use only`
 */
internal class OutboxEvent(val payload: TrackerPayload, val eventId: Long)

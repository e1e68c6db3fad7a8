/*
 * Payload pairing a changes string and user fingerprint with a note id.
 */
package app.network.graphql

data class YjsNoteSyncRequest(
    val changes: String,
    val noteId: Long,
    val userFingerprint: String,
)

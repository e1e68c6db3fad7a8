/*
 * Read-only item needing id and text; status, sequence, timestamp nullable.
 */
package app.tasks.fragment

interface Badge {
    val id: Int
    val text: String
    val status: Int?
    val sequence: Double?
    val status_updated_at: Double?
}

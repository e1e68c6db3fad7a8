/*
 * Read-only record keyed by id and task_id; every other field except __typename is nullable,
 * including the Double timestamps.
 */
package app.tasks.fragment

interface Account2 {
    val __typename: String
    val id: Int
    val task_id: Int
    val name: String?
    val thumb_url: String?
    val starred: Boolean?
    val url: String?
    val medium_url: String?
    val large_url: String?
    val created_at: Double?
    val updated_at: Double?
    val source: Int?
    val size: Int?
    val content_type: String?
}

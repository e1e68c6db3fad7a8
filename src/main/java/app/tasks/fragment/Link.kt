/*
 * Read-only person record; only id and email are required, the rest nullable.
 */
package app.tasks.fragment

interface Link {
    val id: Int
    val lastname: String?
    val firstname: String?
    val email: String
    val avatar_thumb: String?
    val team_id: Int?
    val created_at: Double?
    val userId: Int?
}

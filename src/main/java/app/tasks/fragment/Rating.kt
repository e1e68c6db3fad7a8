/*
 * Read-only named value with optional team id; only id is required.
 */
package app.tasks.fragment

interface Rating {
    val id: Int
    val name: String?
    val value: String?
    val teamId: Int?
    val createdAt: Double?
    val updatedAt: Double?
}

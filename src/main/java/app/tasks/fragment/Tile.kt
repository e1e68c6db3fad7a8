/*
 * Read-only named value with optional person id; id and name required.
 */
package app.tasks.fragment

interface Tile {
    val id: Int
    val name: String
    val value: String?
    val personId: Int?
    val createdAt: Double?
    val updatedAt: Double?
}

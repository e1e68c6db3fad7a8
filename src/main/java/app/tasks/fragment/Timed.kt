/*
 * A section's fields in camel case; sequence, color and timestamps may be null.
 */
package app.tasks.fragment

interface Timed {
    val createdAt: Double?
    val updatedAt: Double?
    val projectId: Int
    val sequence: Double?
    val color: String?
    val indicator: Int
    val id: Int
    val name: String
    val status: Int
}

/*
 * A project's summary fields in camel case; only the timestamps and color are nullable.
 */
package app.tasks.fragment

interface ProjectOverview {
    val createdAt: Double?
    val updatedAt: Double?
    val color: String?
    val lastActivityAt: Long
    val id: Int
    val name: String
    val status: Int
}

/*
 * Read-only record with only id required; urls and timestamps nullable.
 */
package app.tasks.fragment

interface Record {
    val id: Int
    val thumbnailUrl: String?
    val mobileUrl: String?
    val createdAt: Double?
    val updatedAt: Double?
}

package app.tasks.fragment

/**
 * Timestamps are non-null here, unlike most types in this package.
 */
interface Metrics {
    val createdAt: Double
    val updatedAt: Double
    val projectId: Int
    val title: String?
    val kind: Int
    val id: Int
    val sequence: Double
    val color: String?
    val personId: Int
    val description: String?
    val icon: String?
}

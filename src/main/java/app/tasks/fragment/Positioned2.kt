package app.tasks.fragment

/**
 * Used by Project2.Position. Positioned is the separate twin type.
 */
interface Positioned2 {
    val createdAt: Double?
    val updatedAt: Double?
    val position: Int
    val parentId: Int
    val targetId: Int
    val id: Int
}

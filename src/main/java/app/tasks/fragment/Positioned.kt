package app.tasks.fragment

/**
 * Same fields as Positioned2, but the two types are unrelated.
 */
interface Positioned {
    val createdAt: Double?
    val updatedAt: Double?
    val position: Int
    val parentId: Int
    val targetId: Int
    val id: Int
}

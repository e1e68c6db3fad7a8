package app.tasks.fragment

/**
 * Unlike Ordered3, every id here is non-null.
 */
interface Ordered2 {
    val ownerId: Int
    val targetId: Int
    val id: Int
}

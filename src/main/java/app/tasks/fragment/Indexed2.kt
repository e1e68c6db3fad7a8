package app.tasks.fragment

/**
 * Used for ProjectDetails relations; both ids are non-null.
 */
interface Indexed2 {
    val sourceId: Int
    val targetId: Int
    val id: Int
}

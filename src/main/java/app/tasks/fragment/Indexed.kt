package app.tasks.fragment

/**
 * Used by the Person2 and ProjectDetails assignments; personId is non-null.
 */
interface Indexed {
    val taskId: Int
    val personId: Int
    val id: Int
}

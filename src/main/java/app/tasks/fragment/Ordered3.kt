package app.tasks.fragment

/**
 * userId may be null; Task3.Assignment builds on this type.
 */
interface Ordered3 {
    val taskId: Int
    val userId: Int?
    val id: Int
}

package app.tasks.fragment

/**
 * Each section carries its tasks inline as Task3 nodes.
 */
interface Section2 {
    val createdAt: Double
    val projectId: Int
    val sequence: Double
    val color: String?
    val indicator: Int
    val id: Int
    val name: String
    val status: Int
    val tasks: Tasks

    interface Tasks {
        val nodes: List<Node>

        interface Node : Task3 {
            companion object {
                fun Node.task3OrNull(): Task3? {
                    return this as? Task3
                }
            }
        }
    }
}

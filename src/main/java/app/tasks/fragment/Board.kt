package app.tasks.fragment

/**
 * Unlike Section2, sequence may be null, and the tasks are Person2 nodes.
 */
interface Board {
    val createdAt: Double?
    val updatedAt: Double?
    val projectId: Int
    val sequence: Double?
    val color: String?
    val description: String?
    val indicator: Int
    val id: Int
    val name: String
    val status: Int
    val tasks: Tasks
    val limit: Int?

    interface Tasks {
        val nodes: List<Node>

        interface Node : Person2 {
            companion object {
                fun Node.person2OrNull(): Person2? {
                    return this as? Person2
                }
            }
        }
    }
}

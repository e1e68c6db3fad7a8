package app.tasks.fragment

/**
 * A section with a page of its tasks (SectionStep2Item). Unlike Section2, sequence may be null,
 * and the tasks are Person2 nodes.
 */
interface Board {
    val id: Int
    val project_id: Int
    val status: Int
    val limit: Int?
    val description: String?
    val color: String?
    val indicator: Int
    val name: String
    val sequence: Double?
    val updated_at: Double?
    val created_at: Double?
    val tasks_paginated: Connection?

    interface Connection {
        val nodes: List<Node?>?

        interface Node : Person2 {
            companion object {
                fun Node.person2OrNull(): Person2? {
                    return this as? Person2
                }
            }
        }
    }
}

/*
 * A section with a page of Task3 nodes; unlike Board, color, sequence and updated_at are non-null.
 */
package app.tasks.fragment

interface Section2 {
    val id: Int
    val color: String
    val indicator: Int
    val name: String
    val project_id: Int
    val sequence: Double
    val status: Int
    val updated_at: Double
    val tasks_paginated: Tasks?

    interface Tasks {
        // Both the list and its entries may be null.
        val nodes: List<Node?>?

        interface Node : Task3 {
            companion object {
                fun Node.task3OrNull(): Task3? {
                    return this as? Task3
                }
            }
        }
    }
}

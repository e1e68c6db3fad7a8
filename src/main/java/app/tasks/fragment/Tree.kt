/*
 * Record holding a nullable paginated list of Child entries. Because Child extends Node, asNode
 * returns the receiver for any non-null Child.
 */
package app.tasks.fragment

interface Tree {
    val id: Int
    val name: String?
    val isOpen: Boolean?
    val projectGroupOrdersPaginated: Root?

    interface Root {
        val nodes: List<Child?>?

        interface Child : Node {
            companion object {
                fun Child.asNode(): Node? = this as? Node
            }
        }
    }
}

package app.tasks.fragment

interface Tree {
    val root: Root
    val isOpen: Boolean?
    val id: Int
    val name: String

    interface Root {
        val children: List<Child>

        interface Child : Node {
            companion object {
                /**
                 * Child already extends Node, so this safe cast always succeeds and never yields
                 * null.
                 */
                fun Child.asNode(): Node? = this as? Node
            }
        }
    }
}

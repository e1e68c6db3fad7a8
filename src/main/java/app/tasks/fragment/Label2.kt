package app.tasks.fragment

/**
 * position may be null; the label itself is embedded as Ref.
 */
interface Label2 {
    val taskId: Int
    val label: Ref
    val position: Int?
    val id: Int

    interface Ref {
        val sequence: Int?
        val color: String?
        val id: Int
        val name: String
    }
}

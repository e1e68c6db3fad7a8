package app.tasks.fragment

/**
 * A label of a project (LabelItem).
 */
interface Lookup {
    val id: Int
    val project_id: Int
    val name: String?
    val color: String?
}

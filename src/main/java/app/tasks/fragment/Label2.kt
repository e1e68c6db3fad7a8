/*
 * A label applied to a task, embedding the label's own id, project, name and color.
 */
package app.tasks.fragment

interface Label2 {
    val id: Int
    val label_id: Int
    val task_id: Int?
    val label: Label

    interface Label {
        val id: Int
        val project_id: Int?
        val name: String?
        val color: String?
    }
}

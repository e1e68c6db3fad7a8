/*
 * Links a label to a task and carries __typename; both ids are required.
 */
package app.tasks.fragment

interface Ordered2 {
    val __typename: String
    val id: Int
    val label_id: Int
    val task_id: Int
}

/*
 * Links a person to a task and carries __typename; both ids are required.
 */
package app.tasks.fragment

interface Indexed2 {
    val __typename: String
    val id: Int
    val person_id: Int
    val task_id: Int
}

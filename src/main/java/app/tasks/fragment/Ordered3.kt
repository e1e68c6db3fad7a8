/*
 * Links a pin to a task, with a required sequence value for ordering.
 */
package app.tasks.fragment

interface Ordered3 {
    val __typename: String
    val id: Int
    val pin_id: Int
    val task_id: Int
    val sequence: Double
}

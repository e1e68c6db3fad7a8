/*
 * Links a pin to a task; the task id may be absent.
 */
package app.tasks.fragment

interface Indexed {
    val id: Int
    val pin_id: Int
    val task_id: Int?
}

/*
 * Pairs a task with a label under its own id, using camel-case names.
 */
package app.tasks.fragment

interface Ordered {
    val taskId: Int
    val labelId: Int
    val id: Int
}

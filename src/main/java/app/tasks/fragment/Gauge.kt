/*
 * Read-only date range for a task; either end may be null.
 */
package app.tasks.fragment

interface Gauge {
    val __typename: String
    val id: Int
    val taskId: Int
    val startDate: Double?
    val endDate: Double?
}

/*
 * Read-only interval for one person on one task; start and finish nullable.
 */
package app.tasks.fragment

interface Ranking {
    val __typename: String
    val id: Int
    val task_id: Int
    val person_id: Int
    val iso_started_at: Double?
    val iso_finished_at: Double?
}

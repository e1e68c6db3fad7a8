/*
 * Read-only record with required project_id; task_id, name and sequence nullable.
 */
package app.tasks.fragment

interface Tally {
    val __typename: String
    val id: Int
    val name: String?
    val sequence: Double?
    val project_id: Int
    val task_id: Int?
}

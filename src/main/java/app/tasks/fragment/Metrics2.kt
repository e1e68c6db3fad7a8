/*
 * Read-only entry with required status, checklist_id and sequence; name and timestamps nullable.
 */
package app.tasks.fragment

interface Metrics2 {
    val __typename: String
    val id: Int
    val name: String?
    val status: Int
    val checklist_id: Int
    val sequence: Double
    val created_at: Double?
    val updated_at: Double?
}

/*
 * A person's role in a project, with optional creation and update timestamps.
 */
package app.tasks.fragment

interface Positioned {
    val id: Int
    val person_id: Int
    val project_id: Int
    val role_id: Int
    val created_at: Double?
    val updated_at: Double?
}

/*
 * Read-only record whose five fields are all required, linking an email to a project and role.
 */
package app.tasks.fragment

interface Sticker {
    val id: Int
    val email: String
    val roleId: Int
    val inviterPersonId: Int
    val projectId: Int
}

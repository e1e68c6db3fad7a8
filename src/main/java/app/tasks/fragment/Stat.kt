/*
 * Read-only record owned by person_id with required name; color nullable.
 */
package app.tasks.fragment

interface Stat {
    val id: Int
    val person_id: Int
    val name: String
    val color: String?
}

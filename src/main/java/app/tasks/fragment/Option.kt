/*
 * Read-only record needing only id and name; everything else nullable.
 */
package app.tasks.fragment

interface Option {
    val id: Int
    val is_focus_pin: Boolean?
    val name: String
    val color: String?
    val person_id: Int?
    val created_at: Double?
    val updated_at: Double?
}

/*
 * Same fields as Positioned, in another order; the two types are unrelated.
 */
package app.tasks.fragment

interface Positioned2 {
    val created_at: Double?
    val updated_at: Double?
    val role_id: Int
    val person_id: Int
    val project_id: Int
    val id: Int
}

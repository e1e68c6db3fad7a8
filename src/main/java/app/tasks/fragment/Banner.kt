/*
 * Read-only record tied to project_id; url, icon, color, timestamps nullable.
 */
package app.tasks.fragment

interface Banner {
    val id: Int
    val project_id: Int
    val url: String?
    val icon: Int?
    val color: String?
    val created_at: Double?
    val updated_at: Double?
}

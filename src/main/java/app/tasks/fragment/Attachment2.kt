/*
 * A relationship between an owner and a target, with its primary flag, type code, optional names,
 * target status and position.
 */
package app.tasks.fragment

interface Attachment2 {
    val id: Int
    val is_primary: Boolean
    val relationship_type: Int
    val owner_name: String?
    val owner_id: Int
    val target_name: String?
    val target_id: Int
    val updated_at: Double?
    val created_at: Double?
    val target_status: Int?
    val target_project_token: String?
    val position: Int?
}

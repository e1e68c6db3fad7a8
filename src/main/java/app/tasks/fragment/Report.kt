package app.tasks.fragment

/**
 * A custom field definition of a project (CustomFieldItem).
 */
interface Report {
    val id: Int
    val project_id: Int
    val name: String
    val description: String?
    val field_type: Int
    val unit: String?
    val sequence: Double?
    val created_at: Double?
    val updated_at: Double?

    /**
     * One dropdown item of a definition. Report does not extend it.
     */
    interface Excerpt {
        val id: Int
        val custom_field_type_id: Int
        val name: String?
        val sequence: Double?
        val created_at: Double?
        val updated_at: Double?
    }
}

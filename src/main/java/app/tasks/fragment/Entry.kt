/*
 * Read-only field value linking custom_field_type_id to an item identified by both item_id and
 * item_type.
 */
package app.tasks.fragment

interface Entry {
    val __typename: String
    val id: Int
    val custom_field_type_id: Int
    val field_type: Int?
    val item_id: Int
    val item_type: String
    val value: String?
    val value_content: String?
    val created_at: Double?
    val updated_at: Double?
}

package app.tasks.fragment

/**
 * An automation of a section (ObjectActionItem): its handler and what triggers it.
 */
interface Handler2 {
    val id: Int
    val handler: String
    val trigger_id: Int?
    val trigger_type: String?
    val params: String?
    val created_at: Double?
    val updated_at: Double?
}

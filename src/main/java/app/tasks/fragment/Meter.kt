package app.tasks.fragment

/**
 * A project background (ProjectBackgroundItem); both urls may be null.
 */
interface Meter {
    val id: Int
    val project_id: Int
    val mobile_url: String?
    val thumbnail_url: String?
    val created_at: Double?
    val updated_at: Double?
}

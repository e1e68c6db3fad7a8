package app.tasks.fragment

/**
 * The project of a task as the task query selects it (ProjectDetails on ProjectInformation).
 * last_change_id is selected only when the query's withLastChangeId is set (guest access).
 */
interface Task2 {
    val id: Int
    val status: Int
    val notes: String?
    val name: String?
    val token: String?
    val created_at: Double?
    val updated_at: Double?
    val last_change_id: Long?
}

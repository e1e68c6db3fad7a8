package app.tasks.fragment

/**
 * Fields of a project as the project list selects them, with its image and the current person's
 * right on it.
 */
interface Workspace {
    val id: Int
    val token: String
    val status: Int
    val share_mode: Int
    val updated_at: Double
    val isRestricted: Boolean
    val team_id: Int?
    val name: String?
    val project_image: ProjectImage?
    val current_person_project_right: CurrentPersonProjectRight?

    interface ProjectImage : Banner

    interface CurrentPersonProjectRight {
        val id: Int
        val role_id: Int
    }
}

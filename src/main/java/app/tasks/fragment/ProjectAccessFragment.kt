package app.tasks.fragment

/**
 * Fields of an invitation error: its code and message, either of which may be absent.
 */
interface ProjectAccessFragment {
    val code: Int?
    val message: String?
}

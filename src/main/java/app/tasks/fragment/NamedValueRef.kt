package app.tasks.fragment

/**
 * Used by Project2.Value; name is never null.
 */
interface NamedValueRef {
    val project_id: Int
    val id: Int
    val name: String
    val value: String?
}

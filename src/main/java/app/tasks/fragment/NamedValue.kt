package app.tasks.fragment

/**
 * A project setting with its timestamps (ProjectSettingItem); NamedValueRef is the form without
 * them. The two types are unrelated.
 */
interface NamedValue {
    val id: Int
    val project_id: Int
    val name: String
    val value: String?
    val created_at: Double?
    val updated_at: Double?
}

package app.tasks.fragment

/**
 * NamedValueRef fields plus nullable timestamps; the two types are unrelated.
 */
interface NamedValue {
    val createdAt: Double?
    val updatedAt: Double?
    val typeId: Int
    val id: Int
    val name: String
    val value: String
}

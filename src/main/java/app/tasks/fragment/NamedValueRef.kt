package app.tasks.fragment

/**
 * Used by Project2.Value; name and value are never null.
 */
interface NamedValueRef {
    val typeId: Int
    val id: Int
    val name: String
    val value: String
}

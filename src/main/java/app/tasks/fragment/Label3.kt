package app.tasks.fragment

/**
 * Both members are non-null: minimum is a String and maximum a Boolean.
 */
interface Label3 {
    val minimum: String
    val maximum: Boolean
}

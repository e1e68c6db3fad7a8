package app.tasks.fragment

/**
 * hasNextPage is always present; endCursor may be null.
 */
interface Label3 {
    val hasNextPage: Boolean
    val endCursor: String?
}

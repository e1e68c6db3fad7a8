package app.tasks.fragment

/**
 * scores is a non-null list, so absence shows as an empty list, never null.
 */
interface Scores {
    val scores: List<Int>
    val id: Int
    val name: String
}

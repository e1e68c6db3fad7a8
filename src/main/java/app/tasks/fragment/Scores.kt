package app.tasks.fragment

/**
 * active_person_ids may be null.
 */
interface Scores {
    val id: Int
    val name: String
    val active_person_ids: List<Int>?
}

package app.tasks.fragment

/**
 * samples is a required Int, while votes is a nullable Double and scores a nullable Int.
 */
interface Tally {
    val samples: Int
    val votes: Double?
    val scores: Int?
    val id: Int
    val name: String
}

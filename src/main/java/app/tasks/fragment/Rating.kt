package app.tasks.fragment

/**
 * Only minimum, maximum and votes are nullable. value is a String, not a number.
 */
interface Rating {
    val minimum: Double?
    val maximum: Double?
    val votes: Int?
    val id: Int
    val name: String
    val value: String
}

package app.tasks.fragment

interface Entry {
    val minimum: Double?
    val maximum: Double?
    val samples: Int
    /**
     * votes is a String in this shape, unlike the numeric votes in Rating and Tally.
     */
    val votes: String
    val scores: Int
    val id: Int
    val value: String
}

package app.tasks.fragment

interface Option {
    val minimum: Double?
    val maximum: Double?
    val votes: Int?
    val scores: String
    /**
     * bonus is a nullable Boolean, so check for null as well as false.
     */
    val bonus: Boolean?
    val id: Int
    val name: String
}

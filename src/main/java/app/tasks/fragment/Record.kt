package app.tasks.fragment

interface Record {
    val minimum: Double?
    val maximum: Double?
    val votes: String
    val scores: String
    val id: Int
}

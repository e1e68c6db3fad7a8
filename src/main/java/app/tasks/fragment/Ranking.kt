package app.tasks.fragment

interface Ranking {
    val minimum: Double?
    val maximum: Double?
    val votes: Int
    val scores: Int
    val id: Int
}

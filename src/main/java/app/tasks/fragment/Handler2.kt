package app.tasks.fragment

interface Handler2 {
    val minimum: Double?
    val maximum: Double?
    val samples: String
    val votes: String
    val scores: Int?
    val handler: String
    val id: Int
}

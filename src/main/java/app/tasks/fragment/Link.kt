package app.tasks.fragment

interface Link {
    val title: String
    /**
     * score, rank and userId may be null. The String fields always hold a value.
     */
    val score: Double?
    val description: String
    val rank: Int?
    val slug: String
    val category: String
    val id: Int
    val userId: Int?
}

package app.tasks.fragment

interface Report {
    val minimum: Double?
    val maximum: Double?
    val samples: Int
    val votes: Double?
    val bonus: String
    val penalty: String
    val id: Int
    val name: String
    val email: Int

    /**
     * Excerpt repeats the shared Report fields without bonus, penalty or email. Report does not
     * extend it.
     */
    interface Excerpt {
        val minimum: Double?
        val maximum: Double?
        val samples: Int
        val votes: Double?
        val id: Int
        val name: String
    }
}

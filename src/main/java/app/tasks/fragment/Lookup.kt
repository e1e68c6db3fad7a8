package app.tasks.fragment

interface Lookup {
    val samples: Int
    /**
     * scores is a String here, so treat it as text, not a count.
     */
    val scores: String
    val id: Int
    val name: String
}

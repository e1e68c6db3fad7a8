package app.tasks.fragment

interface Group2 {
    val votes: Int
    /**
     * scores is a list of Ints while votes is a single Int, and neither is nullable.
     */
    val scores: List<Int>
    val id: Int
    val name: String
}

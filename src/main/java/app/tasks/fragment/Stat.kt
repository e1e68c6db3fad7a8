package app.tasks.fragment

interface Stat {
    /**
     * count is a required Int while scores is a String.
     */
    val count: Int
    val scores: String
    val id: Int
    val name: String
}

package app.tasks.fragment

interface Meter {
    /**
     * Both bounds may be null. prefix and suffix are always non-null Strings.
     */
    val min: Double?
    val max: Double?
    val level: Int
    val prefix: String
    val suffix: String
    val id: Int
}

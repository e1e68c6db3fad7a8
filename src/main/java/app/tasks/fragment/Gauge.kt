package app.tasks.fragment

interface Gauge {
    val level: Int
    /**
     * Both bounds may be null, while level is always set.
     */
    val min: Double?
    val max: Double?
    val id: Int
}

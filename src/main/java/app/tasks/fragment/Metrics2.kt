package app.tasks.fragment

interface Metrics2 {
    val minimum: Double?
    val maximum: Double?
    val sampleCount: Int
    /**
     * average is always set, even when minimum and maximum are null.
     */
    val average: Double
    val id: Int
    val name: String
    val status: Int
}

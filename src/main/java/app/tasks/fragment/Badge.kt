package app.tasks.fragment

/**
 * weight, status and ratio are nullable, while color is always a String.
 */
interface Badge {
    val weight: Double?
    val id: Int
    val status: Int?
    val ratio: Double?
    val color: String
}

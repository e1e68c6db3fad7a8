package app.tasks.fragment

/**
 * Only minimum, maximum, bonus, penalty and isActive may be null. The String fields are never
 * null.
 */
interface Account2 {
    val minimum: Double?
    val maximum: Double?
    val scores: Int
    val bonus: Int?
    val penalty: Int?
    val id: Int
    val name: String
    val url: String
    val email: String
    val phone: String
    val city: String
    val country: String
    val isActive: Boolean?
}

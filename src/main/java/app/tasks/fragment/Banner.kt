package app.tasks.fragment

interface Banner {
    /**
     * children, opacity and icon are nullable, while priority, caption and url are required.
     */
    val children: Double?
    val opacity: Double?
    val priority: Int
    val caption: String
    val icon: Int?
    val id: Int
    val url: String
}

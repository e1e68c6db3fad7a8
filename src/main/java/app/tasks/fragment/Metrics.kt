package app.tasks.fragment

/**
 * A recurring event of a section (RecurringEventItem). Every field is non-null here, unlike most
 * types in this package.
 */
interface Metrics {
    val id: Int
    val days: String
    val start_on: String
    val interval: Int
    val time: String
    val iteration_date: Double
    val section_id: Int
    val creator_timezone: String
    val recurring_type: Int
    val created_at: Double
    val updated_at: Double
}

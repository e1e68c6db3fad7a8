package app.task.detail

/**
 * Due date and time as display strings, plus whether that date is today or already past.
 */
data class DueDateAdapterData(
    val date: String,
    val time: String,
    val isDueDatePassedOrToday: Boolean
)

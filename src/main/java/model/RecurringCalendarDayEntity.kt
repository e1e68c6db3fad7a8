package model

/**
 * Holds a day label, its changeable selection state and a recurrence type.
 */
data class RecurringCalendarDayEntity(val day: String, var selected: Boolean, val recurringType: Int)

package com.quadaro.shared.model

import java.text.DateFormat
import java.util.Date

/**
 * The scheduled days of a timeline item as text, "start – end" (the end left out when unset or on
 * the same day); null when nothing is scheduled. Dates are epoch milliseconds.
 */
fun TimelineItem.getTimeScheduleString(): String? {
    if (startDate <= 0.0) return null
    val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val start = format.format(Date(startDate.toLong()))
    if (endDate <= 0.0) return start
    val end = format.format(Date(endDate.toLong()))
    return if (end == start) start else "$start – $end"
}

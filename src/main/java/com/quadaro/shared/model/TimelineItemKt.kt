/*
 * Builds a display string for a TimelineItem's span as day/month/year in the device locale, or an
 * empty string unless both start and end are positive.
 */
@file:JvmName("TimelineItemKt")

package com.quadaro.shared.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Date
import java.util.Locale

val TimelineItem.timeScheduleString: String
    get() =
        if (!(startDate > 0.0 && endDate > 0.0)) {
            ""
        } else {
            val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            // toLong drops any fraction, and Date reads the value as epoch milliseconds.
            val startDateString = dateFormatter.format(Date(startDate.toLong()))
            // The end date is exclusive, so the shown day is the one before it
            val endDate = Calendar
                .getInstance()
                .also {
                    it.time = Date(this.endDate.toLong())
                    it.add(DAY_OF_MONTH, -1)
                }
            val endDateString = dateFormatter.format(endDate.time)
            "$startDateString - $endDateString"
        }

/*
 * Turns the gap between two dates into a short label: string resources for gaps up to four hours,
 * then today or yesterday with the time of from, then a month-day or full date of from. The when
 * branches are tried in order and the first match wins, so each larger bound is only reached after
 * the smaller ones failed.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import com.quadaro.meisterkit.StringResources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Provides relative date formatting.
 */
object RelativeDateFormatter {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val monthDayFormat = SimpleDateFormat("MMM d", Locale.getDefault())
    private val fullDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

    /**
     * Format a date relative to another date.
     * - Within 44 seconds: "seconds_ago"
     * - Within 89 seconds: "minute_ago"
     * - Within 44 minutes: "x_minutes_ago"
     * - Within 89 minutes: "hour_ago"
     * - Within 4 hours: "x_hours_ago"
     * - Same day: "today" with HH:mm
     * - Yesterday: "yesterday" with HH:mm
     * - Same year: "MMM d" (e.g., "Jan 15")
     * - Different year: "MMM d, yyyy" (e.g., "Jan 15, 2023")
     */
    fun formatRelativeDate(
        context: Context,
        from: Date,
        to: Date
    ): String {
        val diffMillis = to.time - from.time
        val diffSeconds = diffMillis / 1000.0

        return when {
            // A negative difference, where from is later than to, also lands here.
            diffSeconds <= 44 -> context.resources.getString(StringResources.history_entry_cell_seconds_ago)
            diffSeconds > 44 && diffSeconds <= 89 -> context.resources.getString(StringResources.history_entry_cell_minute_ago)
            diffSeconds > 89 && diffSeconds / 60 <= 44 -> {
                // Minutes round up: 100 seconds is 1.67 minutes, shown as 2; this branch covers
                // above 89 seconds up to 2640 seconds.
                val minutes = ceil(diffSeconds / 60).toInt()
                context.resources.getString(StringResources.history_entry_cell_x_minutes_ago, minutes)
            }
            diffSeconds / 60 > 44 && diffSeconds / 60 <= 89 -> context.resources.getString(StringResources.history_entry_cell_hour_ago)
            // Covers above 5340 seconds up to 14400, four hours; 5400 seconds is 1.5 hours,
            // rounded up to 2.
            diffSeconds / 60 > 89 && diffSeconds / 3600 <= 4 -> {
                val hours = ceil(diffSeconds / 3600).toInt()
                context.resources.getString(StringResources.history_entry_cell_x_hours_ago, hours)
            }
            isSameDay(from, to) && diffSeconds / 3600 > 4 -> {
                context.resources.getString(StringResources.history_entry_cell_today, timeFormat.format(from))
            }
            // Reached only for gaps over four hours that cross midnight; yesterday means to moved
            // back one calendar day.
            isYesterday(from, to) -> {
                context.resources.getString(StringResources.history_entry_cell_yesterday, timeFormat.format(from))
            }
            // isSameMonth compares only the calendar year, so any earlier day of the same year
            // gives the "MMM d" form.
            isSameMonth(from, to) -> {
                monthDayFormat.format(from)
            }
            else -> {
                fullDateFormat.format(from)
            }
        }
    }

    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    private fun isYesterday(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        // Moving to back a day handles month and year edges: to on Jan 1 becomes Dec 31 of the
        // prior year.
        cal2.add(Calendar.DAY_OF_YEAR, -1)
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    private fun isSameMonth(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }
}

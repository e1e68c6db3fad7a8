/*
 * Checks RelativeDateFormatter.formatRelativeDate against a fixed now at 18:00, passing both times
 * in explicitly so that every expected label stays stable. Most expected strings come from the
 * app's resources, formatted with the same count or clock time the formatter should produce.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelativeDateFormatterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The clock time of 18:00 is what the today and yesterday cases below depend on.
     */
    private val now: Date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 10, 18, 0, 0) }.time

    /**
     * Steps back the given number of seconds from now.
     */
    private fun format(secondsAgo: Long) =
        RelativeDateFormatter.formatRelativeDate(context, Date(now.time - secondsAgo * 1000), now)

    @Test
    fun stepsFromSecondsToMinutesHoursDaysAndDates() {
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_seconds_ago), format(44))
        // At the boundaries, 44 s still reads as seconds ago, 89 s reads as one minute ago, and 90
        // s rounds up to two minutes.
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_minute_ago), format(89))
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_x_minutes_ago, 2), format(90))
        // Four hours back is still given as an hour count. Five hours back switches to today with
        // the clock time: 18:00 minus 5 h is 13:00.
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_x_hours_ago, 4), format(4 * 3600))
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_today, "13:00"), format(5 * 3600))
        // Twenty-five hours back crosses midnight into the previous day, and 18:00 minus 1 h gives
        // yesterday at 17:00.
        assertEquals(context.getString(com.quadaro.meisterkit.R.string.history_entry_cell_yesterday, "17:00"), format(25 * 3600))
        // An earlier day in the same year shows the month and day only; a day in an earlier year
        // adds the year.
        assertEquals("Mar 1", RelativeDateFormatter.formatRelativeDate(context, Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1) }.time, now))
        assertEquals("Mar 1, 2023", RelativeDateFormatter.formatRelativeDate(context, Calendar.getInstance().apply { set(2023, Calendar.MARCH, 1) }.time, now))
    }
}

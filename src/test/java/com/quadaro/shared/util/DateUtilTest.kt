/*
 * Checks the wording that DateUtil.getRelativeFormattedDateString gives for timestamps a little
 * before now.
 */
package com.quadaro.shared.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {

    @Test
    fun recentTimestampsReadAsMinutesOrHoursAgo() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val now = System.currentTimeMillis()
        val minute = 60_000L
        assertEquals("just now", DateUtil.getRelativeFormattedDateString(context, now - 30_000L))
        // 150 s is 2.5 minutes and reads as 2 minutes; likewise, 190 minutes (3 h 10 min) reads as
        // 3 hours.
        assertEquals("2 minutes ago", DateUtil.getRelativeFormattedDateString(context, now - 150_000L))
        assertEquals("1 hour ago", DateUtil.getRelativeFormattedDateString(context, now - 70 * minute))
        assertEquals("3 hours ago", DateUtil.getRelativeFormattedDateString(context, now - 190 * minute))
        // A zero timestamp gives an empty string instead of a relative phrase.
        assertEquals("", DateUtil.getRelativeFormattedDateString(context, 0))
    }
}

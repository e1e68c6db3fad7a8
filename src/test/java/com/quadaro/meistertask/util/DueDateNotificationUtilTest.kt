/*
 * Saves task 100 named Write the plan and calls DueDateNotificationUtil's onReceive directly with
 * an intent carrying that id. It then polls until the notification manager holds something and
 * expects exactly one notification titled with the task's name. The app is started through
 * startMeistertask, and the database is reset after the test.
 */
package com.quadaro.meistertask.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A task's due-date alarm posts a reminder naming the task. */
@RunWith(RobolectricTestRunner::class)
class DueDateNotificationUtilTest {

    @After
    fun closeDatabase() = FlowManager.getDatabase(AppDatabase::class.java).reset()

    @Test
    fun theAlarmPostsAReminderForTheTask() {
        val app = startMeistertask()
        Task().apply { remoteId = 100L; name = "Write the plan" }.saveWithoutChangeEntry()
        DueDateNotificationUtil().onReceive(app, Intent(app, DueDateNotificationUtil::class.java).putExtra("DueDateNoificationUtil.KEY_ID", 100L))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // At most 200 turns, each advancing the main looper by 50 ms and then sleeping 20 ms. That
        // allows up to 10 s of looper time and 4 s of sleep, and the loop stops at the first
        // notification.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (notifications.allNotifications.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Write the plan"), notifications.allNotifications.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
    }
}

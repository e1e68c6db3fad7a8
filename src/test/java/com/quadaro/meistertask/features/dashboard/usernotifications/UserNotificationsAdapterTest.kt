/*
 * Builds a notifications adapter inside a real RecyclerView under Robolectric, submits one
 * notification item, and checks both what its row shows and where a click on it goes. The listener
 * given to the adapter stores whatever notification it receives, so the test can compare it by
 * identity with the one submitted. The main looper must be idled after submitList, and the list
 * measured and laid out, before the row exists as a child view. The text check and the click both
 * walk the row's view tree instead of looking views up by id.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationListItem
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsAdapter
import com.quadaro.shared.model.UserNotification
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications list: a row says who did what, and a tap on it hands on its notification. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationsAdapterTest {

    @Test
    fun aRowNamesTheAuthorsActionAndHandsOnItsTap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var tapped: UserNotification? = null
        val adapter = UserNotificationsAdapter(object : UserNotificationsAdapter.OnUserNotificationClickListener {
            override fun onUserNotificationClick(userNotification: UserNotification?) {
                tapped = userNotification
            }
        }, MainScope())
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        val notification = UserNotification().apply {
            remoteId = 3L; event = "complete"; notifierType = "Task"; targetType = "Task"
            authorDisplayName = "Ann"; taskName = "Write the post"
        }

        adapter.submitList(listOf(UserNotificationListItem.Notification(notification)))
        // Runs whatever the submission or the activity queued on the main looper, so the adapter
        // holds the item before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring with zero specs (UNSPECIFIED, size 0) and then laying out at 1000 by 2000
        // pixels makes the RecyclerView create and attach its rows, so getChildAt(0) below returns
        // the one row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val row = list.getChildAt(0)
        val texts = mutableListOf<String>()
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(row)
        // The failure message is the list of all texts found, so a failing run shows what the row
        // did display. Any text that begins with the author and contains the past-tense verb
        // passes.
        assertTrue(texts.toString(), texts.any { it.startsWith("Ann") && it.contains("completed") })
        // Walks the row level by level: each step is the children of the previous level, and it
        // stops when a level is empty. The first view with a click listener is the one clicked,
        // and that may be the row itself.
        val clickable = generateSequence(listOf(row)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .ifEmpty { null }
        }.flatten().first { it.hasOnClickListeners() }
        clickable.performClick()
        assertSame(notification, tapped)
        assertEquals(1, adapter.itemCount)
    }
}

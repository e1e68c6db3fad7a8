package com.quadaro.meistertask.features.dashboard.usernotifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.model.UserNotification_Table
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The dashboard opens on its notifications tab, which lists the stored notifications; a tap marks one (or a day's) read in the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserNotificationsListFragmentTest {

    private var screen: ActivityController<DashboardActivity>? = null

    @After
    fun logOut() {
        // An open dashboard keeps its view model listening to the shared model-change notifier; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    @Test
    fun theNotificationsTabShowsAStoredNotificationAndATapMarksItRead() {
        val dashboard = openDashboardWith(101L)
        views(row(dashboard, "Ann completed")).first { it.hasOnClickListeners() }.performClick()

        awaitMain { stored(101L)?.takeIf { !it.isNew } }
    }

    @Test
    fun tappingADaysHeaderMarksThatDaysNotificationsRead() {
        val dashboard = openDashboardWith(101L, 102L)
        views(row(dashboard, "Today")).first { it.hasOnClickListeners() }.performClick()

        awaitMain { Unit.takeIf { listOf(101L, 102L).all { stored(it)?.isNew == false } } }
    }

    /** Signs in, stores today's notifications [ids] as a sync would, and opens the dashboard. */
    private fun openDashboardWith(vararg ids: Long): DashboardActivity {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        ids.forEach { id ->
            UserNotification().apply {
                remoteId = id; event = "complete"; notifierType = "Task"; targetType = "Task"; isNew = true
                authorDisplayName = "Ann"; taskName = "Write the post"
                createdAt = System.currentTimeMillis().toDouble(); updatedAt = createdAt
            }.saveWithoutChangeEntry()
        }
        awaitMain { Unit.takeIf { ids.all { stored(it) != null } } }
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screen = it }.get()
    }

    /** The notification list's row showing a text that starts with [text]. */
    private fun row(dashboard: DashboardActivity, text: String) = awaitMain {
        dashboard.supportFragmentManager.fragments.filterIsInstance<UserNotificationsListFragment>().firstOrNull()
            ?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull()?.children
            ?.firstOrNull { row -> views(row).any { it is TextView && it.text.startsWith(text) } }
    }

    private fun stored(id: Long) =
        SQLite.select().from(UserNotification::class.java).where(UserNotification_Table.remoteId.eq(id)).querySingle()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The view model's work and the list's frames run on the main looper: run it while waiting. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}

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
import org.robolectric.annotation.Config

/** The dashboard opens on its notifications tab, which lists the stored notifications; a tap marks one read in the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserNotificationsListFragmentTest {

    @After
    fun logOut() = runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }

    @Test
    fun theNotificationsTabShowsAStoredNotificationAndATapMarksItRead() {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        UserNotification().apply {
            remoteId = 3L; event = "complete"; notifierType = "Task"; targetType = "Task"; isNew = true
            authorDisplayName = "Ann"; taskName = "Write the post"
            createdAt = System.currentTimeMillis().toDouble(); updatedAt = createdAt
        }.saveWithoutChangeEntry()
        awaitMain { stored() }

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val row = awaitMain {
            dashboard.supportFragmentManager.fragments.filterIsInstance<UserNotificationsListFragment>().firstOrNull()
                ?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull()?.children
                ?.firstOrNull { row -> views(row).any { it is TextView && it.text.startsWith("Ann completed") } }
        }
        views(row).first { it.hasOnClickListeners() }.performClick()

        awaitMain { stored()?.takeIf { !it.isNew } }
    }

    private fun stored() =
        SQLite.select().from(UserNotification::class.java).where(UserNotification_Table.remoteId.eq(3L)).querySingle()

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

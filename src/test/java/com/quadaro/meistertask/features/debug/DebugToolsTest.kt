/*
 * Drives the settings screen, opened on its info view for a signed-in user, and checks where its
 * parts lead: the support, help, licence and store rows, the licence list's notice dialog, and the
 * long press that opens the debug screen, whose log button queues the sending of logs.
 * openAboutPage signs in with a saved token, a refreshed session and user id 7, and records each
 * built controller in screens. logOut takes every recorded screen down, removes the token and
 * resets the database, so the next test starts signed out with empty tables.
 */
package com.quadaro.meistertask.features.debug

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.databinding.AppBarBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.debug.view.DebugActivity
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.requestlist.RequestListActivity

/** The debug tools, reached from the about page as a signed-in user reaches them. */
@RunWith(RobolectricTestRunner::class)
class DebugToolsTest {

    /**
     * Every activity a test builds is added here, so logOut can take each one through pause, stop
     * and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun logOut() {
        screens.forEach { it.pause().stop().destroy() }
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun openAboutPage(): SettingsActivity {
        // The token is saved first, then the session is refreshed, then the user id is set, so the
        // settings screen finds a signed-in user with id 7.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The settingsView extra selects the INFO view, the page that holds the support, licence,
        // rating, share and version rows used below.
        val about = Intent(startMeistertask(), SettingsActivity::class.java).putExtra("settingsView", SettingsActivity.SettingsView.INFO)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, about).setup().also { screens += it }.get()
        // Runs the work the activity posted during setup, so it is done before a test looks for
        // views.
        shadowOf(Looper.getMainLooper()).idle()
        return settings
    }

    @Test
    fun theAboutPageRowsOpenSupportLicencesAndTheStore() {
        val settings = openAboutPage()
        // On a phone-sized window the rows lie one under another.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Lays the whole window out at exactly 1080 by 1920 pixels, so the row positions compared
        // next come from a known size.
        settings.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val rows = listOf(R.id.request_list, R.id.help_center, R.id.licenses, R.id.rate_app, R.id.share_app).map { settings.findViewById<View>(it)!! }
        // In the listed order, each row's bottom must be at or above the next row's top, so no two
        // rows overlap or change places.
        assertTrue(rows.zipWithNext().all { (upper, lower) -> upper.bottom <= lower.top })
        // The share row is only part of the layout check and is not clicked. nextStartedActivity
        // hands out one started intent per call, so each click's intent is read before the next
        // click. Explicit intents give their class name; the store row's intent has no component,
        // so its data URI is compared instead.
        val opened = listOf(R.id.request_list, R.id.help_center, R.id.licenses, R.id.rate_app).map {
            settings.findViewById<View>(it)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(settings).nextStartedActivity.let { next -> next.component?.className ?: next.data.toString() }
        }
        assertEquals(
            listOf(
                RequestListActivity::class.java.name,
                HelpCenterActivity::class.java.name,
                OssLicensesMenuActivity::class.java.name,
                "https://play.google.com/store/apps/details?id=com.quadaro.meistertask.native",
            ),
            opened,
        )
    }

    /** The licences row opens the notices of the libraries the app is built with; a tap on one shows its text. */
    @Test
    fun theLicencesRowListsTheLibrariesNotices() {
        val settings = openAboutPage()
        settings.findViewById<View>(R.id.licenses)!!.performClick()
        // The intent the licences row started is given to a new activity, so the notices screen is
        // built from the same extras the app sent.
        val notices = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, shadowOf(settings).nextStartedActivity).setup().also { screens += it }.get()
        // The notices list is the first child of the content frame.
        val listView = notices.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val list = listView.adapter
        // The adapter's items are display strings made of the library name followed by its group
        // in brackets, and both listed libraries must be among them.
        assertTrue((0 until list.count).map { list.getItem(it) }.containsAll(listOf("okhttp (com.squareup.okhttp3)", "appcompat (androidx.appcompat)")))

        val okhttp = (0 until list.count).first { list.getItem(it) == "okhttp (com.squareup.okhttp3)" }
        // performItemClick with the found position and its item id acts as a tap on that entry.
        listView.performItemClick(null, okhttp, list.getItemId(okhttp))
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text is read from the asset file named after the same item string, and it
        // must equal the message of the newest dialog.
        val text = notices.assets.open("licenses/okhttp (com.squareup.okhttp3)").bufferedReader().readText()
        assertEquals(text, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun aLongPressOnTheVersionOpensTheDebugScreenWhoseLogButtonSendsTheLogsToSupport() {
        val settings = openAboutPage()
        val app = settings.application
        // The signed-in person, as the sync stores them: the support desk knows who sends.
        Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 100L }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase)
        // A line of the app's log, as its logger writes them, in the files of the context the worker runs in (the
        // tests share one WorkManager, made with the first test's application).
        java.io.File(WorkManagerImpl.getInstance(app).applicationContext.filesDir, "logs").apply { mkdirs() }.resolve("latest.log")
            .writeText("12:00:00 I: started\n")

        // A long press on the version trigger, not a tap, is what starts the debug screen.
        settings.findViewById<View>(R.id.debug_trigger)!!.performLongClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, next.component?.className)

        val debug = Robolectric.buildActivity(DebugActivity::class.java, next).setup().also { screens += it }.get()
        // The debug activity's content view is a data-bound app bar layout; its binding gives
        // access to the toolbar, the five texts and the log list.
        val bar = DataBindingUtil.getBinding<AppBarBinding>(debug.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // In a phone's window the toolbar spans the top, the action texts share one line below it and the log fills the rest.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        debug.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val texts = listOf(bar.startText, bar.titleText, bar.subtitleText, bar.emptyText, bar.endText)
        // Each of the five texts must have a width and sit at or below the toolbar's bottom, and
        // each must end before the next one begins, left to right in the listed order.
        assertTrue(bar.toolbar.width == 1080 && texts.all { it.width > 0 && it.top >= bar.toolbar.bottom } && texts.zipWithNext().all { (a, b) -> a.right <= b.left })
        // The log list must span the full width, start below the texts' line and end at the bottom
        // of the layout.
        assertTrue(bar.recyclerView.width == 1080 && bar.recyclerView.top >= bar.titleText.bottom && bar.recyclerView.bottom == bar.root.height)
        // The title text acts as the log button; clicking it enqueues the unique work named
        // sendLogs.
        bar.titleText.performClick()
        // The logs are zipped and handed to the support desk, here a stand-in that keeps the request on the device.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("sendLogs").get().singleOrNull()?.state }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, advancing the main looper by 50 ms on each round, until the
        // work reports a finished state (succeeded, failed or cancelled).
        while (work()?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Only SUCCEEDED passes; a timeout leaves the state unfinished or null, and the check
        // fails.
        assertEquals(WorkInfo.State.SUCCEEDED, work())
    }
}

/*
 * Robolectric tests for the recurring task screen. Each test calls open, which signs user 7 in,
 * stores project 1 and section 10, lets the test add its own rows, and starts the screen with the
 * intent that RecurringTasksActivity.start builds. Ids of -1 open it for a new automation; stored
 * ids open a saved one. Tests read the shown texts, the layout in a phone's window, the navigation
 * destination after a tap and the rows stored after done. close tears the screen down, so every
 * test must call open first, or the lateinit screen throws.
 */
package com.quadaro.meistertask.features.project.recurringtasks

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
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

/** The recurring task row of a section's new automations opens this screen. */
@RunWith(RobolectricTestRunner::class)
class RecurringTasksActivityTest {

    /**
     * The application under test, used as the context for preferences.
     */
    private val app = startMeistertask()
    private lateinit var screen: ActivityController<RecurringTasksActivity>

    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Polls up to 500 times, 20 ms apart, idling the main looper each time; it returns quietly
     * when time runs out.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * The first column of each row as text, so numbers come back as strings such as "10".
     */
    private fun rows(sql: String): List<String> = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        .rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /**
     * The first match in depth-first order, the view itself first; null if none matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = view.takeIf(match)
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The texts shown on the screen, laid out phone-sized. */
    private fun shown(): List<String> {
        // Lays the window out at 480 by 800 each call, so texts are read at a phone's size.
        val root = screen.get().window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        // A hidden view drops its whole subtree; any other view gives its text or its children's
        // texts.
        fun texts(v: View): List<String> = if (!v.isShown) emptyList() else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        return texts(root)
    }

    /**
     * Ids of -1 open the screen for a new automation; seed stores the rows a saved one needs
     * before the screen starts.
     */
    private fun open(recurringEventId: Long, taskId: Long, objectActionId: Long, seed: (com.raizlabs.android.dbflow.structure.database.DatabaseWrapper) -> Unit = {}): RecurringTasksViewModel {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        seed(db)
        // A plain activity, only built, that start() launches the screen from; its shadow hands
        // back the intent.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).get()
        RecurringTasksActivity.start(caller, recurringEventId, 10L, taskId, objectActionId)
        screen = Robolectric.buildActivity(RecurringTasksActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        return ViewModelProvider(screen.get())[RecurringTasksViewModel::class.java]
    }

    @Test
    fun aSavedRecurringTaskOpensWithItsScheduleAndNoMissingFieldsMessage() {
        // Stores task 100, recurring event 50 and object action 60, whose trigger is event 50 and
        // whose params name section 10 and task 100.
        open(50L, 100L, 60L) { db ->
            assertTrue(Task().apply { remoteId = 100L; name = "Water plants"; setSectionId(10L) }.save(db))
            assertTrue(RecurringEvent().apply { remoteId = 50L; days = "[1]"; startOn = "2026-12-01"; time = "09:30"; recurringType = RecurringEvent.RecurringType.WEEK.value; status = 1; sectionID = 10L }.save(db))
            assertTrue(ObjectAction().apply { remoteId = 60L; handler = ObjectAction.Handler.RecurringTaskHandler.value; triggerType = ObjectAction.TriggerType.RecurringEvent.value; triggerId = 50L; params = "{\"section_id\":10,\"task_id\":100}" }.save(db))
        }

        // Waits for the saved time to show and the missing fields message to be absent.
        waitFor { "09:30" in shown() && screen.get().getString(com.quadaro.meistertask.R.string.recurring_invalid_message) !in shown() }
        assertTrue(shown().toString(), "09:30" in shown())
        assertTrue(shown().toString(), screen.get().getString(com.quadaro.meistertask.R.string.recurring_invalid_message) !in shown())
        // A finger's tap on the middle of the Edit task row's words opens the task.
        val row = find(screen.get().window.decorView) { (it as? android.widget.TextView)?.text == "Edit task" }!!
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // A down then an up at the row's centre, sent through the window as a finger would, not
        // through performClick.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            screen.get().window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        val nav = androidx.navigation.Navigation.findNavController(screen.get(), ViewIds.fragmentContainer)
        // The screen is expected to leave the recurring task detail destination.
        waitFor { nav.currentDestination?.id != ViewIds.recurringTaskDetail }
        assertTrue(nav.currentDestination?.id != ViewIds.recurringTaskDetail)
    }

    /** In a phone's window the toolbar spans the screen's top, the done button at its end, above the rows. */
    @Test
    fun inAPhonesWindowTheToolbarHoldsTheDoneButtonAtTheTop() {
        // Opens the screen for a new automation, with no stored rows.
        open(-1L, -1L, -1L)
        waitFor { "Edit task" in shown() }
        val window = screen.get().window.decorView
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 1920)
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        val toolbar = screen.get().findViewById<View>(ViewIds.toolbar)!!
        val done = screen.get().findViewById<View>(ViewIds.buttonDone)!!
        // The toolbar starts at y 0 and spans all 1080 pixels.
        assertEquals(listOf(0, 1080), listOf(at(toolbar)[1], toolbar.width))
        // The done button lies within the toolbar's height and its right edge is past 1000 pixels,
        // at the end of the bar.
        assertTrue(at(done)[1] < toolbar.height && at(done)[0] + done.width > 1000)
        assertTrue(at(find(window) { (it as? android.widget.TextView)?.text == "Edit task" }!!)[1] >= toolbar.height)
    }

    @Test
    fun aWeeklyRecurringTaskIsStoredForTheSection() {
        // What the add screen's recurring row starts for a new automation.
        val recurring = open(-1L, -1L, -1L)
        // The screen's main model is loaded before the interval is set.
        waitFor { recurring.mainModelLiveData.value != null }
        // The new task's rows show, so its task can be edited.
        waitFor { "Edit task" in shown() }
        assertTrue(shown().toString(), "Edit task" in shown())

        // What the interval picker hands back: every week on Mondays.
        recurring.setRecurringInterval("[1]", RecurringEvent.RecurringType.WEEK.value, 1)
        // Done is clicked only once the schedule counts as valid.
        waitFor { recurring.isScheduleValid() }
        screen.get().findViewById<View>(ViewIds.buttonDone)!!.performClick()
        // A saved automation finishes the screen.
        waitFor { screen.get().isFinishing }

        assertTrue(screen.get().isFinishing)
        // One recurring event is stored, for section 10.
        assertEquals(listOf("10"), rows("SELECT `sectionID_remoteId` FROM `RecurringEvent`"))
        // One object action with the recurring task handler is triggered by a recurring event.
        assertEquals(listOf(ObjectAction.Handler.RecurringTaskHandler.value), rows("SELECT `handler` FROM `ObjectAction` WHERE `triggerType` = '${ObjectAction.TriggerType.RecurringEvent.value}'"))
    }
}

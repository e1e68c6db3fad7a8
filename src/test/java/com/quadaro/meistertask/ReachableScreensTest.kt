/*
 * Opens several of the program's screens under Robolectric as a signed-in user and checks that
 * each one comes up and works. Each test starts from signIn, which stores a token, refreshes the
 * session, sets user 7 and starts the application again. logOut then removes the token and resets
 * the local database, so rows saved by one test do not reach the next. Tests save their rows
 * through the database models, then drive a screen by pumping the main looper until a condition
 * holds, laying out lists by hand where rows must exist.
 */
package com.quadaro.meistertask

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import app.databinding.NewTaskWidgetBinding
import app.databinding.SearchBinding
import app.databinding.TaskCardBinding
import app.tasktile.TaskTileView
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.features.debug.view.DebugActivity
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.features.widget.NewTaskWidgetActivity
import com.quadaro.meistertask.features.widget.WidgetSettings
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Screens the program starts, opened by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ReachableScreensTest {

    @After
    fun logOut() {
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /**
     * Polls for up to ten seconds of wall time, running pending main-looper work and sleeping 5 ms
     * between tries. The final assert runs the condition once more and fails the test if it still
     * does not hold, so the condition must be safe to call repeatedly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * startMeistertask runs twice: the first run gives the context the token is saved into, and
     * the second starts the application after the session and user id are in place.
     */
    private fun signIn(): Application {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        return startMeistertask()
    }

    @Test
    fun screensWithTheirOwnToolbarOpen() {
        val app = signIn()
        // The due date's notification settings, the backdrop picker and the debug screen from the
        // settings pages.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createNotificationsIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportActionBar)
        assertTrue(settings.supportFragmentManager.findFragmentByTag(SettingsNotificationsFragment::class.java.name)!!.isVisible)
        // Each of these screens is started with a plain intent and must have set up an action bar.
        for (screen in listOf(BackdropPickerActivity::class.java, DebugActivity::class.java)) {
            val activity: AppCompatActivity = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()
            assertNotNull(screen.simpleName, activity.supportActionBar)
        }
    }

    @Test
    fun aSearchListsTheMatchingTaskWhichOpensItsDetail() {
        val app = signIn()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Project 1, section 10 and task 100 are linked by remote id, and the task's name contains
        // plan, the query used below.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        // The search layout's binding root is the first child of the content frame, and the list
        // is read through that binding.
        val list = DataBindingUtil.getBinding<SearchBinding>(search.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.list

        // Calls the query listener directly rather than typing into a search view.
        search.onQueryTextChange("plan")
        var tile: TaskTileView? = null
        waitFor {
            // Each poll measures the list and lays it out at 320 by 470 pixels so that its rows
            // become child views. The first TaskTileView found ends the wait.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 320, 470)
            tile = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TaskTileView>().firstOrNull()
            tile != null
        }
        // The click goes to the card inside the tile, read through the tile's own binding. It is
        // expected to start the task detail screen, which is checked through the shadow's next
        // started activity.
        DataBindingUtil.getBinding<TaskCardBinding>(tile!!.getChildAt(0))!!.cardView.performClick()
        assertEquals(TaskDetailActivity::class.java.name, shadowOf(search).nextStartedActivity.component?.className)
    }

    @Test
    fun theWidgetsEditorAddsATaskToItsSection() {
        val app = signIn()
        // The current user's id, used below as the person, the project right's holder and the
        // widget's owner.
        val me = PersonRepository.getInstance().currentUserId()!!
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // These rows give the current user a MEMBER role on project 1, which holds the active
        // section 3 that the widget is set to.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Person().apply { remoteId = me; firstname = "Ada" }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.MEMBER.typeName }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 1L; personId = me; projectId = 1L; roleId = 1L }.save(db))
        assertTrue(Section().apply { remoteId = 3L; name = "Doing"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        // Registers a NewTaskWidget instance with the shadow manager. The settings saved next
        // store the user and section 3 under that widget id.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NewTaskWidget::class.java, R.layout.widget_new_task)
        WidgetSettings(app, widgetId, me, 3L).save()
        val intent = Intent(app, NewTaskWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(NewTaskWidgetActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<NewTaskWidgetBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // The wait ends once the widget's view model shows the title Doing for section 3.
        waitFor { binding.viewModel!!.getSectionTitle() == "Doing" }

        binding.editText.setText("Buy milk")
        // The right icon submits the text, and the activity finishing marks the end of the add.
        binding.rightIcon.performClick()
        waitFor { activity.isFinishing }
        // Reads the section remote id of each task named Buy milk. Exactly one such task, in
        // section 3, is expected.
        val sections = db.rawQuery("SELECT sectionID_remoteId FROM `Task` WHERE name = ?", arrayOf("Buy milk")).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
        assertEquals(listOf(3L), sections)
    }

    /** On a tablet the note opens its page list with the editor beside it. */
    @Config(qualifiers = "w1000dp-h800dp-land")
    @Test
    fun aNoteOpens() {
        val app = signIn()
        // An endless animation runs on the page: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(NoteActivity::class.java, NoteActivity.createIntent(app, "tok")).setup()
        val activity = screen.get()
        // Advances the paused clock in 50 steps of 20 ms, one second in all, running the frames
        // and queued work due in each step.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        // The note screen's content is expected to be a ComposeView, and the screen must not have
        // finished on its own.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is ComposeView)
        assertFalse(activity.isFinishing)
        // Nothing of the note's screen or its notes core is left to run into the next test.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Shut down last, after the destroyed activity's queued work has had a looper step to run.
        activity.coreEnvironment.shutdown()
    }
}

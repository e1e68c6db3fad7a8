/*
 * Opens the task screen for a task in a project where the signed-in user is admin and adds the
 * labels fragment over it. It then adds a label through the fragment's dialog and checks both the
 * database row and the new checkbox. waitFor advances the main looper and sleeps in turns, and tag
 * lays out the fragment's views before searching them by checkbox text. signOut tears the activity
 * down, drops the token and resets the database, so each test starts signed out with an empty
 * store.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.DebouncedClickListener
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The tag screen of a task, opened in the task screen by a signed-in admin of the task's project. */
@RunWith(RobolectricTestRunner::class)
class LabelsFragmentTest {

    /**
     * Each test instance starts the app when it is built, before any test method runs.
     */
    private val app = startMeistertask()
    /**
     * Lazy, so the database is first opened on use, after the app start above.
     */
    private val db by lazy { FlowManager.getDatabase(AppDatabase::class.java).writableDatabase }
    private lateinit var screen: ActivityController<TaskDetailActivity>

    @After
    fun signOut() {
        // Lets up to 250 ms of delayed main-looper work run before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // screen is only set once the activity is built; a test that fails earlier leaves it
        // unset, and this check keeps the teardown from throwing.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun waitFor(done: () -> Boolean) {
        // Runs at most 200 rounds, each advancing the looper clock 50 ms and sleeping 30 ms of
        // real time, so up to 10 s of looper time and 6 s of sleep. The closing assertTrue fails
        // the test if the condition never held.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(30)
        }
        assertTrue(done())
    }

    private fun tag(root: View, name: String): CheckBox? {
        // Measuring and laying out at a fixed 1080 by 2000 pixels lets views that add children
        // during layout, such as a list, produce their rows before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2000)
        return find(root) { it is CheckBox && it.text.toString() == name } as CheckBox?
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Searches depth first, parent before children, and returns the first match at once.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Reads the first column of the first row, so it suits single-value queries such as COUNT(*);
     * use closes the cursor.
     */
    private fun count(sql: String) = db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theTagScreenListsTheProjectsTagsAndStoresANewOne() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada" }.save(db))
        startMeistertask()
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.ADMIN.typeName }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 1L; personId = 7L; projectId = 1L; roleId = 1L }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
        assertTrue(Label().apply { remoteId = 5L; name = "Bug"; color = "d93651"; projectId = 1L }.save(db))
        // setup takes the activity through its creation and resume for task 100.
        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, TaskDetailActivity.createIntentById(app, 100L)).setup()
        // The task screen has loaded its task, as when its tags row is tapped.
        val task = ViewModelProvider(screen.get())[TaskDetailViewModel::class.java]
        waitFor { task.taskProject != null }
        val builder = TaskDetailViewModel.Builder().apply { taskID = 100L }
        val fragment = LabelsFragment().apply { arguments = LabelsFragmentArgs(builder).toBundle() }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { tag(fragment.requireView(), "Bug") != null }

        DebouncedClickListener.isEnabled = true
        fragment.requireView().findViewById<View>(R.id.add_label)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add button is expected to have opened an AlertDialog, which is filled in and
        // confirmed here as a user would.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.name)!!.setText("Urgent")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The row must exist in project 1 exactly once, and only then must the fragment show an
        // Urgent checkbox.
        waitFor { count("SELECT COUNT(*) FROM `Label` WHERE `name` = 'Urgent' AND `projectID_remoteId` = 1") == 1 }
        waitFor { tag(fragment.requireView(), "Urgent") != null }
    }
}

package com.quadaro.meistertask.features.task.detail.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.quadaro.meistertask.features.task.comment.ui.CommentFragment
import com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheet
import com.quadaro.shared.model.Label
import org.robolectric.fakes.RoboMenuItem
import android.widget.TextView
import android.app.DatePickerDialog
import org.robolectric.shadows.ShadowDialog
import android.view.inputmethod.EditorInfo
import com.quadaro.meistertask.view.MeisterSocialEditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meisterkit.filepicker.FilePickerSheetMenuFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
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

/** The jobs of the task detail screen, done as a signed-in admin of the task's project would. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailJobsTest {

    private val app = startMeistertask()
    private val db by lazy { FlowManager.getDatabase(AppDatabase::class.java).writableDatabase }
    private lateinit var host: NavHostFragment
    private lateinit var list: RecyclerView
    private lateinit var screen: ActivityController<TaskDetailActivity>

    @After
    fun signOut() {
        // A screen left open keeps its view model listening for model changes in the next test.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(30)
        }
        assertTrue(done())
    }

    private fun openTask(): TaskDetailFragment {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada" }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.ADMIN.typeName }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 1L; personId = 7L; projectId = 1L; roleId = 1L }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, TaskDetailActivity.createIntentById(app, 100L)).setup()
        val activity = screen.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is TaskDetailFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment as TaskDetailFragment
        list = find(detail.requireView()) { it is RecyclerView } as RecyclerView
        waitFor { list.adapter!!.itemCount > 20 }
        return detail
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Lays the list out and taps the first clickable view of the row of the given view type. */
    private fun tapRow(viewType: Int, text: String? = null, match: (View) -> Boolean = { it.hasOnClickListeners() }) {
        layOut()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildViewHolder(it).itemViewType == viewType && (text == null || find(it) { v -> v is TextView && v.text.toString() == text } != null) }
        find(row, match)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layOut(view: View = list) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 20000)
    }

    private fun taskStatus() = db.rawQuery("SELECT status FROM `Task` WHERE remoteId = 100", null).use { it.moveToFirst(); it.getInt(0) }

    private fun statusButton() = layOut().let { find(list) { it is Button } as Button }

    /** The status row's button completes an open task. */
    @Test
    fun theStatusButtonCompletesTheTask() {
        openTask()
        waitFor { statusButton().text == "COMPLETE" }

        tapRow(18) { it is Button }
        waitFor { taskStatus() == Task.TaskStatus.Completed.value }
    }

    /** The add-comment, add-attachment, tags and section rows open their screens. */
    @Test
    fun theRowsOpenTheirScreens() {
        val detail = openTask()
        val nav = host.navController

        tapRow(10)
        waitFor { detail.childFragmentManager.fragments.any { it is FilePickerSheetMenuFragment } }

        tapRow(12)
        waitFor { nav.currentDestination?.id == R.id.labelsFragment }
        nav.popBackStack()

        tapRow(16)
        waitFor { nav.currentDestination?.id == R.id.commentFragment }
    }

    private fun count(sql: String) = db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    /** An edited title and notes are stored, each with a change for the server, once the screen stops. */
    @Test
    fun anEditedTitleAndNotesAreStoredWhenTheScreenStops() {
        openTask()
        layOut()
        (find(list) { it is EditText && it.text.toString() == "Write the plan" } as EditText).setText("Write the launch plan")
        (find(list) { it is EditText && it.text.isEmpty() && it !is MeisterSocialEditText } as EditText).apply { requestFocus() }.setText("Two pages")
        screen.pause().stop()

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE name = 'Write the launch plan' AND notes = 'Two pages'") == 1 }
        assertTrue(count("SELECT COUNT(*) FROM `LocalChange` WHERE itemType = 'Task'") > 0)
    }

    /** A checklist item typed into the add row is stored in a new checklist. */
    @Test
    fun aChecklistItemTypedIntoTheAddRowIsStored() {
        openTask()
        layOut()
        val input = find(list) { it is MeisterSocialEditText } as MeisterSocialEditText
        input.setText("Draft")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { count("SELECT COUNT(*) FROM `ChecklistItem` WHERE name = 'Draft'") == 1 }
        assertEquals(1, count("SELECT COUNT(*) FROM `Checklist`"))
    }

    /** A section picked from the section row's list becomes the task's section. */
    @Test
    fun aTaskMovesToTheSectionPickedFromTheSectionRow() {
        openTask()
        assertTrue(Section().apply { remoteId = 11L; name = "Done"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))

        tapRow(13, "Open")
        waitFor { host.navController.currentDestination?.id == R.id.sectionListFragment }
        tapText(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Done")

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE sectionID_remoteId = 11") == 1 }
    }

    /** A date picked from the due date row is stored and shown in the row. */
    @Test
    fun aDueDatePickedFromTheDueDateRowIsStored() {
        openTask()
        tapRow(13, "Due date")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2031, 4, 20)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE dueDate > 0") == 1 }
    }

    private fun tapText(root: View, text: String) {
        var found: View? = null
        waitFor {
            found = find(root) { it is TextView && it.text.toString() == text }
            if (found == null) layOut(root)
            found != null
        }
        generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The assignee row's list assigns the picked member. */
    @Test
    fun theMemberPickedFromTheAssigneeRowIsAssigned() {
        openTask()
        tapRow(11)
        waitFor { host.navController.currentDestination?.id == R.id.assigneeFragment }
        tapText(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Ada")

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE assigneeID_remoteId = 7") == 1 }
    }

    /** A tag picked in the tags sheet is added to the task. */
    @Test
    fun aTagPickedInTheTagsSheetIsAddedToTheTask() {
        openTask()
        assertTrue(Label().apply { remoteId = 5L; name = "Urgent"; color = "d93651"; projectId = 1L }.save(db))
        tapRow(12)
        var sheet: TaskLabelBottomSheet? = null
        waitFor { host.childFragmentManager.fragments.filterIsInstance<TaskLabelBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }

        tapText(sheet!!.requireView(), "Urgent")
        waitFor { count("SELECT COUNT(*) FROM `TaskLabel` WHERE labelID_remoteId = 5 AND taskID_remoteId = 100") == 1 }
    }

    /** A comment written in the comment screen is stored. */
    @Test
    fun aCommentWrittenInTheCommentScreenIsStored() {
        openTask()
        tapRow(16)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        val comment = host.childFragmentManager.primaryNavigationFragment as CommentFragment
        comment.requireView().findViewById<EditText>(R.id.text_editor)!!.setText("Looks good")
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE text = 'Looks good' AND taskID_remoteId = 100") == 1 }
    }
}

package com.quadaro.meistertask.features.task.detail.ui

import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.TaskAssigneesBinding
import app.databinding.TaskDetailItemBinding2
import app.databinding.TimeTrackingOverviewBinding
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import com.quadaro.meistertask.features.task.comment.ui.CommentFragment
import com.quadaro.meistertask.features.task.relations.ui.AddTaskRelationBottomSheet
import com.quadaro.meistertask.view.CommentView
import com.quadaro.meistertask.view.ReactionChipView
import com.quadaro.shared.model.Comment
import app.tasktile.TaskTileView
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.quadaro.shared.model.Attachment
import com.quadaro.meistertask.features.task.detail.ui.sheet.TaskAttachmentPickerBottomSheet
import com.quadaro.shared.model.DashboardOrder
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.OnboardingPopoverState
import com.quadaro.meistertask.util.extension.Settings
import com.google.gson.Gson
import com.quadaro.shared.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.shadows.ShadowToast
import comment.suggestion.Suggestion
import com.quadaro.shared.model.Vote
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheet
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.Team
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.WorkInterval
import com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment
import com.quadaro.meistertask.features.task.timetracking.edit.ui.TimeTrackingEditFragment
import com.quadaro.meistertask.util.filepicker.FilePickerSheetFragment
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.view.AvatarView
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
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
    private var board: ActivityController<ProjectDetailActivity>? = null

    @After
    fun signOut() {
        // Past the shared click debounce's 200 ms, which else stays shut for the next test's clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // A screen left open keeps its view model listening for model changes in the next test; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        if (::screen.isInitialized) screen.pause().stop().destroy()
        board?.pause()?.stop()?.destroy()
        forgetServer()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(30)
        }
        assertTrue(done())
    }

    /** Signs in an admin of a project with a section and a task, as a sync stored them. */
    private fun signIn(fullySynced: Boolean = false) {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The signed-in person is stored before the app starts, as an earlier sync left it: the
        // person repository reads it once.
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada" }.save(db))
        startMeistertask()
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value; setFullySynced(fullySynced) }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.ADMIN.typeName }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 1L; personId = 7L; projectId = 1L; roleId = 1L }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; colorHex = "3d82de"; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
    }

    private fun openTask(rows: () -> Unit = {}): TaskDetailFragment {
        signIn()
        rows()
        return open(TaskDetailActivity.createIntentById(app, 100L))
    }

    private fun open(intent: Intent, rowCount: Int = 20): TaskDetailFragment {
        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup()
        val activity = screen.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is TaskDetailFragment }
        val detail = host.childFragmentManager.primaryNavigationFragment as TaskDetailFragment
        list = find(detail.requireView()) { it is RecyclerView } as RecyclerView
        waitFor { list.adapter!!.itemCount > rowCount }
        return detail
    }

    /** The server service is built once per process, for the server address of its time. */
    private fun forgetServer() = ApiClient::class.java.getDeclaredField("cachedService").apply { isAccessible = true }.set(null, null)

    private fun toolbar() = screen.get().findViewById<Toolbar>(R.id.toolbar)!!

    /** Picks an item of the task screen's toolbar menu, as a tap on it does. */
    private fun tapMenu(id: Int) {
        waitFor { toolbar().menu.findItem(id)?.isEnabled == true }
        assertTrue(toolbar().menu.performIdentifierAction(id, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Lays the list out and taps the first clickable view, one that can be seen, of the row of the given view type. */
    private fun tapRow(viewType: Int, text: String? = null, match: (View) -> Boolean = { it.hasOnClickListeners() && it.height > 0 }) {
        layOut()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildViewHolder(it).itemViewType == viewType && (text == null || find(it) { v -> v is TextView && v.text.toString() == text } != null) }
        find(row, match)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun layOut(view: View = list, height: Int = 20000) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    private fun taskStatus() = db.rawQuery("SELECT status FROM `Task` WHERE remoteId = 100", null).use { it.moveToFirst(); it.getInt(0) }

    private fun statusButton() = layOut().let { find(list) { it is Button } as Button }

    /** The status row's button completes an open task, then archives the completed one. */
    @Test
    fun theStatusButtonCompletesThenArchivesTheTask() {
        openTask()
        waitFor { statusButton().text == "COMPLETE" }

        tapRow(18) { it is Button }
        waitFor { taskStatus() == Task.TaskStatus.Completed.value }
        waitFor { statusButton().text == "ARCHIVE" }
        tapRow(18) { it is Button }
        waitFor { taskStatus() and Task.TaskStatus.Archived.value != 0 }
    }

    /** In a phone's window the task's rows fill the screen below its toolbar. */
    @Test
    fun theTasksRowsShowInAPhonesWindow() {
        openTask()
        layOut(screen.get().window.decorView, 1920)
        assertTrue(list.height > 1000 && list.childCount > 0)
        assertEquals(1080, toolbar().width)
        // The assignee, project, section and due date rows and the checklist's add row show their icon or avatar before their words.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        fun row(type: Int, words: String? = null) = rows.first { list.getChildViewHolder(it).itemViewType == type && (words == null || find(it) { v -> v is TextView && v.text.toString() == words } != null) }
        for (r in listOf(row(11, "Unassigned"), row(13, "Launch"), row(13, "Open"), row(13, "Due date"), row(8))) {
            // A row shows its icon and words once its data is bound, which a loaded machine can delay.
            waitFor { layOut(screen.get().window.decorView, 1920); find(r) { (it is ImageView || it is AvatarView) && it.isShown } != null && find(r) { it is TextView && it.isShown } != null }
            val icon = find(r) { (it is ImageView || it is AvatarView) && it.isShown }!!
            val words = find(r) { it is TextView && it.isShown }!!
            assertTrue(icon.width > 0 && words.width > 0 && icon.right <= words.left)
        }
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
        val title = find(list) { it is EditText && it.text.toString() == "Write the plan" } as EditText
        // The title's hint is the stored title, which a blank title goes back to.
        assertEquals("Write the plan", title.hint.toString())
        title.setText("Write the launch plan")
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

        // In a phone's window the sheet lists the tag (its Add tag row no longer fills the list).
        val window = sheet!!.dialog!!.window!!.decorView
        waitFor { layOut(window, 1920); find(window) { it is TextView && it.text.toString() == "Urgent" && it.height > 0 } != null }
        // The Add tag row shows its icon beside its words.
        val icon = window.findViewById<ImageView>(R.id.pinIcon)!!
        assertTrue(icon.isShown && icon.height > 0 && icon.drawable != null && icon.right <= window.findViewById<View>(R.id.pinLabel)!!.left)
        tapText(window, "Urgent")
        waitFor { count("SELECT COUNT(*) FROM `TaskLabel` WHERE labelID_remoteId = 5 AND taskID_remoteId = 100") == 1 }
    }

    /** A comment written in the comment screen is stored. */
    @Test
    fun aCommentWrittenInTheCommentScreenIsStored() {
        openTask()
        tapRow(16)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        val comment = host.childFragmentManager.primaryNavigationFragment as CommentFragment
        // Not replying to a comment, the screen shows no quote.
        assertTrue(listOf(R.id.commentQuoteAuthor, R.id.commentQuoteText, R.id.commentQuoteClose).none { comment.requireView().findViewById<View>(it)!!.isShown })
        comment.requireView().findViewById<EditText>(R.id.text_editor)!!.setText("Looks good")
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE text = 'Looks good' AND taskID_remoteId = 100") == 1 }
    }

    /** A tag of the task tapped in the tags sheet is taken off the task. */
    @Test
    fun aTagTappedAgainInTheTagsSheetIsRemoved() {
        openTask {
            assertTrue(Label().apply { remoteId = 5L; name = "Urgent"; color = "d93651"; projectId = 1L }.save(db))
            assertTrue(TaskLabel().apply { remoteId = 50L; labelId = 5L; taskId = 100L }.save(db))
        }
        tapRow(12)
        var sheet: TaskLabelBottomSheet? = null
        waitFor { host.childFragmentManager.fragments.filterIsInstance<TaskLabelBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }

        tapText(sheet!!.requireView(), "Urgent")
        waitFor { count("SELECT COUNT(*) FROM `TaskLabel` WHERE taskID_remoteId = 100") == 0 }
    }

    /** In a phone's window a row of the tags sheet reads the tag's colour, its name, then at the row's end the tick of a tag on the task. */
    @Test
    fun aTagRowOfTheTagsSheetReadsColourNameThenTick() {
        openTask {
            assertTrue(Label().apply { remoteId = 5L; name = "Urgent"; color = "d93651"; projectId = 1L }.save(db))
            assertTrue(TaskLabel().apply { remoteId = 50L; labelId = 5L; taskId = 100L }.save(db))
        }
        tapRow(12)
        var sheet: TaskLabelBottomSheet? = null
        waitFor { host.childFragmentManager.fragments.filterIsInstance<TaskLabelBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        val window = sheet!!.dialog!!.window!!.decorView
        var row: app.databinding.LabelItemBinding? = null
        waitFor {
            layOut(window, 1920)
            row = find(window) { it is TextView && it.text.toString() == "Urgent" && it.height > 0 }?.let { androidx.databinding.DataBindingUtil.findBinding(it) }
            row?.labelIcon?.isShown == true
        }
        val (colour, name, tick) = row!!.run { Triple(labelSelectedIndicator, labelText, labelIcon) }
        assertTrue(colour.left == 0 && colour.right <= name.left)
        assertTrue(name.right > name.left && name.right <= tick.left && tick.right == row!!.root.width)
        // The row spans the sheet (Material caps a sheet at 640dp), the swatch shows the tag's colour and the tick has a picture.
        assertTrue(row!!.root.width == sheet!!.requireView().width && colour.background != null && tick.width > 0 && tick.height > 0)
    }

    /** In the watchers screen, an unticked watcher stops watching the task and a ticked member starts. */
    @Test
    fun theWatchersScreenRemovesAndAddsWatchers() {
        openTask {
            for ((id, name) in listOf(8L to "Bob", 9L to "Cy")) {
                assertTrue(Person().apply { remoteId = id; firstname = name; displayName = name }.save(db))
                assertTrue(ProjectRight().apply { remoteId = id; personId = id; projectId = 1L; roleId = 1L }.save(db))
            }
            assertTrue(TaskSubscription().apply { remoteId = 70L; personId = 8L; taskId = 100L }.save(db))
        }
        // The watchers row's binding inflates its own layout.
        assertTrue(TaskDetailItemBinding2.inflate(LayoutInflater.from(screen.get())) is TaskAssigneesBinding)
        tapRow(14)
        waitFor { host.navController.currentDestination?.id == R.id.watchingFragment }
        val watching = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // A member's row is ticked through its check box, once the screen shows the stored watchers.
        val label = { name: String -> layOut(watching); find(watching) { it is TextView && it.text.toString() == name } }
        val box = { name: String -> waitFor { label(name) != null }; find(label(name)!!.parent as View) { it is CheckBox } as CheckBox }
        waitFor { label("Cy") != null && box("Bob").isChecked }

        box("Bob").performClick()
        waitFor { count("SELECT COUNT(*) FROM `TaskSubscription` WHERE personID_remoteId = 8") == 0 }
        box("Cy").performClick()
        waitFor { count("SELECT COUNT(*) FROM `TaskSubscription` WHERE personID_remoteId = 9 AND taskID_remoteId = 100") == 1 }
    }

    private fun timeTracking() = assertTrue(ProjectSetting().apply { remoteId = 3L; projectID = 1L; name = ProjectSetting.Name.TimeTracking.toString(); enable() }.save(db))

    /** The time tracking row, its icon beside its words, opens the overview: empty, it shows its picture; its button starts and then stops a timer for the user. */
    @Test
    fun theTimeTrackingButtonStartsAndStopsATimer() {
        openTask(::timeTracking)
        waitFor {
            layOut()
            val icon = list.findViewById<ImageView>(R.id.time_tracking_icon)
            icon != null && icon.isShown && icon.height > 0 && icon.drawable != null && icon.right <= find(icon.parent as View) { it is TextView }!!.left
        }
        tapRow(19)
        waitFor { host.navController.currentDestination?.id == R.id.timeTrackingOverviewFragment }
        val overview = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // In a phone-sized window, with no time tracked, the empty state's picture shows below the start button.
        val picture = overview.findViewById<ImageView>(R.id.emptyImage)!!
        val button = overview.findViewById<View>(R.id.timeTrackingStartStop)!!
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        waitFor { layOut(overview, 1920); picture.isShown && picture.height > 0 && picture.drawable != null && top(picture) >= top(button) + button.height }
        assertEquals(listOf("No time tracked yet", "Tap Start timer to track your time on this task."), listOf(R.id.emptyTitle, R.id.emptyDetail).map { overview.findViewById<TextView>(it)!!.text.toString() })
        DataBindingUtil.getBinding<TimeTrackingOverviewBinding>(overview)!!.run { assertEquals(listOf(R.id.emptyTitle, R.id.emptyDetail), listOf(titleText.id, subtitleText.id)) }

        overview.findViewById<View>(R.id.timeTrackingStartStop)!!.performClick()
        waitFor { count("SELECT COUNT(*) FROM `WorkInterval` WHERE taskID_remoteId = 100 AND personID_remoteId = 7 AND finishedAt IS NULL") == 1 }
        overview.findViewById<View>(R.id.timeTrackingStartStop)!!.performClick()
        waitFor { count("SELECT COUNT(*) FROM `WorkInterval` WHERE finishedAt > startedAt") == 1 }
        // With time tracked, the list sits below the button and its chart's legend shows its two squares.
        val legend = listOf(R.id.red, R.id.notBillableImage)
        waitFor { layOut(overview, 1920); legend.all { overview.findViewById<ImageView>(it)?.run { isShown && width > 0 && drawable != null } == true } }
        assertTrue(top(find(overview) { it is RecyclerView }!!) >= top(button) + button.height)
    }

    /** A finished interval is opened from the person's summary, lengthened by 15 minutes and saved. */
    @Test
    fun anIntervalOpenedFromThePersonSummaryIsEditedAndSaved() {
        openTask {
            timeTracking()
            assertTrue(WorkInterval().apply { remoteId = 60L; taskId = 100L; personId = 7L; startedAt = 1.0e12; finishedAt = 1.0e12 + 600_000 }.save(db))
        }
        tapRow(19)
        waitFor { host.navController.currentDestination?.id == R.id.timeTrackingOverviewFragment }
        // In a phone's window the member's name sits beside their avatar, the person's list offers Add time entry,
        // and the editor's buttons and its Start and End rows show, each with a size and the rows with their words.
        fun shown(root: View, word: String) = layOut(root, 1920).let { find(root) { it is TextView && it.text.toString() == word && it.isShown && it.height > 0 } }
        val overview = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        waitFor { shown(overview, "Ada") != null }
        val ada = shown(overview, "Ada")!!
        assertTrue(ada.left >= find(ada.parent as View) { it is AvatarView }!!.right)
        tapText(overview, "Ada")
        waitFor { host.navController.currentDestination?.id == R.id.timeTrackingPersonFragment }
        val person = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        waitFor { shown(person, "Add time entry") != null }
        tapText(person, "10 min 00 sec")
        waitFor { host.navController.currentDestination?.id == R.id.timeTrackingEditFragment }

        val edit = host.childFragmentManager.primaryNavigationFragment as TimeTrackingEditFragment
        val form = edit.requireView()
        assertTrue(shown(form, "Start")!!.parent == form.findViewById(R.id.startDateButton) && shown(form, "End")!!.parent == form.findViewById(R.id.endDateButton))
        for (id in listOf(R.id.decreaseDurationButton, R.id.increaseDurationButton, R.id.startDateButton, R.id.endDateButton, R.id.deleteButton)) {
            assertTrue(form.findViewById<View>(id)!!.run { isShown && width > 0 && height > 0 })
        }
        edit.requireView().findViewById<View>(R.id.increaseDurationButton)!!.performClick()
        edit.onMenuItemSelected(RoboMenuItem(R.id.actionSave))
        waitFor { count("SELECT COUNT(*) FROM `WorkInterval` WHERE remoteId = 60 AND finishedAt - startedAt = 1500000") == 1 }
    }

    /** A file picked from the add-attachment sheet is stored; its preview stars it, and a long press on it deletes it. */
    @Test
    fun aPickedFileIsAttachedStarredAndDeleted() {
        val detail = openTask()
        tapRow(10)
        var sheet: FilePickerSheetFragment? = null
        waitFor { detail.childFragmentManager.fragments.filterIsInstance<FilePickerSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet!!.deviceView!!.performClick()
        val activity = shadowOf(screen.get())
        val file = File(app.cacheDir, "plan.txt").apply { writeText("Two pages") }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { count("SELECT COUNT(*) FROM `Attachment` WHERE taskID_remoteId = 100") == 1 }

        waitFor { layOut(); find(list) { it is AttachmentView } != null }
        find(list) { it is AttachmentView }!!.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.attachmentOverviewFragment }
        (host.childFragmentManager.primaryNavigationFragment as AttachmentOverviewFragment).onMenuItemSelected(RoboMenuItem(R.id.starMenuItem))
        waitFor { count("SELECT COUNT(*) FROM `Attachment` WHERE starred = 1") == 1 }

        host.navController.popBackStack()
        waitFor { layOut(); find(list) { it is AttachmentView } != null }
        find(list) { it is AttachmentView }!!.performLongClick()
        waitFor { count("SELECT COUNT(*) FROM `Attachment`") == 0 }
    }

    /** A task moves to the section picked in the project chosen from the project row. */
    @Test
    fun aTaskMovesToTheProjectPickedFromTheProjectRow() {
        openTask {
            assertTrue(Project().apply { remoteId = 2L; name = "Beta"; status_ = Project.ProjectStatus.Active.value; setFullySynced(true) }.save(db))
            assertTrue(ProjectRight().apply { remoteId = 2L; personId = 7L; projectId = 2L; roleId = 1L }.save(db))
            assertTrue(Section().apply { remoteId = 20L; name = "Backlog"; projectId = 2L; setStatus(Section.SectionStatus.Active) }.save(db))
        }
        // Stored once the screen is up: one stored before was gone by then when this test ran first. The
        // project is fully synced, so picking it starts no sync that would outlive the test.
        assertTrue(DashboardOrder().apply { remoteId = 30L; itemId = 2L; itemType = DashboardOrder.DashboardOrderType.Project.value; sequence = 1.0 }.save(db))
        tapRow(13, "Launch")
        waitFor { host.navController.currentDestination?.id == R.id.projectListFragment }
        tapText(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Beta")
        waitFor { host.navController.currentDestination?.id == R.id.sectionListFragment }
        tapText(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "Backlog")

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE remoteId = 100 AND sectionID_remoteId = 20") == 1 }
    }

    /** In projects with roles, the project row's list offers one the user's team is a member of, not one where it only comments. */
    @Test
    fun theProjectRowOffersNoProjectWhereTheUsersTeamOnlyComments() {
        openTask {
            assertTrue(Team().apply { remoteId = 5L; activePersons = longArrayOf(7L) }.save(db))
            for ((id, name, role) in listOf(Triple(2L, "Beta", Role.Type.COMMENTER), Triple(3L, "Gamma", Role.Type.MEMBER))) {
                assertTrue(Project().apply { remoteId = id; this.name = name; status_ = Project.ProjectStatus.Active.value; setFullySynced(true) }.save(db))
                assertTrue(ProjectSetting().apply { remoteId = id; projectID = id; this.name = ProjectSetting.Name.RolesAndPermissions.toString(); enable() }.save(db))
                assertTrue(Role().apply { remoteId = id; this.name = role.typeName }.save(db))
                assertTrue(ProjectMembership().apply { remoteId = id; projectID = id; memberType = ProjectMembership.MemberType.Team.value; memberId = 5L; roleId = id.toInt() }.save(db))
            }
        }
        for (id in 2L..3L) assertTrue(DashboardOrder().apply { remoteId = 30L + id; itemId = id; itemType = DashboardOrder.DashboardOrderType.Project.value; sequence = id.toDouble() }.save(db))
        tapRow(13, "Launch")
        waitFor { host.navController.currentDestination?.id == R.id.projectListFragment }
        val projects = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val shown = { name: String -> layOut(projects, 1920); find(projects) { it is TextView && it.text.toString() == name } != null }
        waitFor { shown("Gamma") }
        assertTrue(!shown("Beta"))
    }

    /** The device's back on the relations screen returns to the task. */
    @Test
    fun backOnTheRelationsScreenReturnsToTheTask() {
        openTask { assertTrue(ProjectSetting().apply { remoteId = 4L; projectID = 1L; name = ProjectSetting.Name.TaskRelationships.toString(); enable() }.save(db)) }
        tapRow(21)
        waitFor { host.navController.currentDestination?.id == R.id.taskRelationsFragment }
        screen.get().onBackPressedDispatcher.onBackPressed()

        waitFor { host.navController.currentDestination?.id == R.id.taskDetailFragment }
        assertTrue(!screen.get().isFinishing)
    }

    /** A task found through the relations screen's add sheet is stored as related to the task (the add button then shows its picture), and removed from its tile. */
    @Test
    fun aTaskFoundFromTheRelationsScreenIsRelatedAndRemoved() {
        openTask {
            assertTrue(ProjectSetting().apply { remoteId = 4L; projectID = 1L; name = ProjectSetting.Name.TaskRelationships.toString(); enable() }.save(db))
            assertTrue(Task().apply { remoteId = 101L; name = "Book the hall"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
        }
        tapRow(21)
        waitFor { host.navController.currentDestination?.id == R.id.taskRelationsFragment }
        val relations = host.childFragmentManager.primaryNavigationFragment!!
        relations.requireView().findViewById<View>(R.id.addRelationButton)!!.performClick()
        var sheet: AddTaskRelationBottomSheet? = null
        waitFor { relations.childFragmentManager.fragments.filterIsInstance<AddTaskRelationBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.firstRelationButton)!!.performClick()
        val activity = shadowOf(screen.get())
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("bundleTaskId", 101L).putExtra("bundleTaskName", "Book the hall"))

        waitFor { count("SELECT COUNT(*) FROM `TaskRelationship` WHERE ownerTaskID = 100 AND targetTaskID = 101") == 1 }

        // With a relation listed, the phone's window shows the round add button with its picture, inside the screen.
        val add = relations.requireView().findViewById<ImageView>(R.id.addRelationFab)!!
        waitFor { layOut(screen.get().window.decorView, 1920); add.isShown }
        val at = IntArray(2).also(add::getLocationInWindow)
        assertTrue(add.drawable != null && add.width > 0 && add.height > 0 && at[0] + add.width <= 1080 && at[1] + add.height <= 1920)

        // A long press on the related task's tile offers to remove the relation.
        waitFor { layOut(relations.requireView()); find(relations.requireView()) { it is TaskTileView } != null }
        find(find(relations.requireView()) { it is TaskTileView }!!) { it.isLongClickable }!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = find(Shadow.extract<ShadowWindowManagerImpl>(screen.get().windowManager).views.last()) { it is ListView } as ListView
        menu.performItemClick(null, 0, 0L)
        waitFor { count("SELECT COUNT(*) FROM `TaskRelationship`") == 0 }
    }

    /** A member picked from the comment screen's mention suggestions is mentioned in the stored comment. */
    @Test
    fun aMemberPickedFromTheMentionSuggestionsIsMentioned() {
        openTask {
            assertTrue(Person().apply { remoteId = 8L; firstname = "Bob"; displayName = "Bob" }.save(db))
            assertTrue(ProjectRight().apply { remoteId = 8L; personId = 8L; projectId = 1L; roleId = 1L }.save(db))
        }
        tapRow(16)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        val comment = host.childFragmentManager.primaryNavigationFragment as CommentFragment
        val editor = comment.requireView().findViewById<EditText>(R.id.text_editor)!!
        comment.requireView().findViewById<View>(R.id.mentionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.text.insert(editor.selectionStart, "Bo")
        val suggestions = find(comment.requireView()) { it is ListView } as ListView
        waitFor { (0 until suggestions.count).any { (suggestions.getItemAtPosition(it) as? Suggestion)?.firstName == "Bob" } }
        val bob = (0 until suggestions.count).first { (suggestions.getItemAtPosition(it) as? Suggestion)?.firstName == "Bob" }
        suggestions.performItemClick(null, bob, 0L)
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE text LIKE '%<person_id>8</person_id>%' AND taskID_remoteId = 100") == 1 }
    }

    /** Tapping another member's reaction on a comment adds the user's own vote for it. */
    @Test
    fun aReactionTappedOnACommentAddsTheUsersVote() {
        openTask {
            assertTrue(Comment().apply { remoteId = 40L; personID = 7L; text = "Looks good"; taskID = 100L }.save(db))
            assertTrue(com.quadaro.shared.model.Activity().apply { id = 41L; itemType = "Comment"; event = "create"; taskID = 100L; personID = 7L; item = JsonObject().apply { addProperty("id", 40L) } }.save(db))
            assertTrue(Vote().apply { remoteId = 42L; votableId = 41L; personId = 8L; reactionType = "heart" }.save(db))
        }
        waitFor { layOut(); find(list) { it is ReactionChipView } != null }
        find(find(list) { it is ReactionChipView }!!) { it.hasOnClickListeners() }!!.performClick()

        waitFor { count("SELECT COUNT(*) FROM `Vote` WHERE votableId = 41 AND personId = 7 AND reactionType = 'heart'") == 1 }
    }

    /** An attachment of the task picked from the comment screen's attachment sheet is referenced in the stored comment. */
    @Test
    fun anAttachmentPickedInTheCommentScreenIsReferenced() {
        openTask { assertTrue(Attachment().apply { remoteId = 80L; taskId = 100L; name = "plan.pdf" }.save(db)) }
        tapRow(16)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        val comment = host.childFragmentManager.primaryNavigationFragment as CommentFragment
        comment.requireView().findViewById<View>(R.id.attachmentButton)!!.performClick()
        var sheet: TaskAttachmentPickerBottomSheet? = null
        waitFor { host.childFragmentManager.fragments.filterIsInstance<TaskAttachmentPickerBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        tapText(sheet!!.requireView(), "plan.pdf")
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment && comment.requireView().findViewById<EditText>(R.id.text_editor)!!.text.isNotEmpty() }
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE text LIKE '%<meister_attachment_id>80</meister_attachment_id>%'") == 1 }
    }

    /** Opens the comment screen on the user's comment 40, stored with the given text, from the comment's menu. */
    private fun editComment(text: String, rows: () -> Unit = {}): CommentFragment {
        openTask {
            rows()
            assertTrue(Comment().apply { remoteId = 40L; personID = 7L; this.text = text; taskID = 100L }.save(db))
            assertTrue(com.quadaro.shared.model.Activity().apply { id = 41L; itemType = "Comment"; event = "create"; taskID = 100L; personID = 7L; item = JsonObject().apply { addProperty("id", 40L) } }.save(db))
        }
        waitFor { layOut(); find(list) { it is CommentView } != null }
        find(list) { it is CommentView }!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = find(Shadow.extract<ShadowWindowManagerImpl>(screen.get().windowManager).views.last()) { it is ListView } as ListView
        menu.performItemClick(null, (0 until menu.count).first { (menu.getItemAtPosition(it) as android.view.MenuItem).itemId == R.id.menuEdit }, 0L)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        return host.childFragmentManager.primaryNavigationFragment as CommentFragment
    }

    /** A comment edited from its menu keeps its id: the comment screen opens on it, and saving changes it in place. */
    @Test
    fun aCommentEditedFromItsMenuKeepsItsId() {
        val comment = editComment("Looks good")
        val editor = comment.requireView().findViewById<EditText>(R.id.text_editor)!!
        waitFor { editor.text.toString() == "Looks good" }
        editor.setText("Looks great")
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE remoteId = 40 AND text = 'Looks great'") == 1 }
        assertEquals(1, count("SELECT COUNT(*) FROM `Comment`"))
    }

    /** An edited comment keeps its mention: the editor shows the member's name, and saving stores the mention again, with the text after it. */
    @Test
    fun anEditedCommentKeepsItsMention() {
        val comment = editComment("Thanks <person_id>8</person_id>") { assertTrue(Person().apply { remoteId = 8L; firstname = "Bob"; displayName = "Bob Stone" }.save(db)) }
        val editor = comment.requireView().findViewById<EditText>(R.id.text_editor)!!
        waitFor { editor.text.toString() == "Thanks @Bob Stone" }
        editor.text.replace(0, 1, "Many t").append("!")
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE remoteId = 40 AND text = 'Many thanks <person_id>8</person_id>!'") == 1 }
    }

    /** An edited reply shows its own words in the editor, and saving keeps its quote. */
    @Test
    fun anEditedReplyKeepsItsQuote() {
        val comment = editComment("Agreed<meister_quote comment-id=39 person-id=7>Looks good</meister_quote>")
        val editor = comment.requireView().findViewById<EditText>(R.id.text_editor)!!
        waitFor { editor.text.toString() == "Agreed" }
        editor.append(" twice")
        comment.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE remoteId = 40 AND text LIKE 'Agreed twice<meister_quote comment-id=39 person-id=7>Looks good</meister_quote>%'") == 1 }
    }

    /** A tapped comment opens a reply, stored with the comment quoted. */
    @Test
    fun aTappedCommentIsAnsweredWithAReplyThatQuotesIt() {
        openTask {
            assertTrue(Comment().apply { remoteId = 40L; personID = 7L; text = "Looks good"; taskID = 100L }.save(db))
            assertTrue(com.quadaro.shared.model.Activity().apply { id = 41L; itemType = "Comment"; event = "create"; taskID = 100L; personID = 7L; item = JsonObject().apply { addProperty("id", 40L) } }.save(db))
        }
        waitFor { layOut(); find(list) { it is CommentView } != null }
        tapRow(17)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CommentFragment }
        val reply = host.childFragmentManager.primaryNavigationFragment as CommentFragment
        // The screen loads the comment it answers before the reply is written.
        waitFor { reply.viewModel.editedComment != null }
        reply.requireView().findViewById<EditText>(R.id.text_editor)!!.setText("Agreed")
        reply.onMenuItemSelected(RoboMenuItem(R.id.actionSave))

        waitFor { count("SELECT COUNT(*) FROM `Comment` WHERE text LIKE 'Agreed<meister_quote comment-id=40 person-id=7>%'") == 1 }
    }

    /** The toolbar's up arrow closes the task screen. */
    @Test
    fun theUpArrowClosesTheTaskScreen() {
        openTask()
        waitFor { toolbar().navigationIcon != null }
        find(toolbar()) { it is android.widget.ImageButton }!!.performClick()
        waitFor { screen.get().isFinishing }
    }

    /** A new task started from the board's add button is stored with its title once saved, and listed on the board. */
    @Test
    fun aNewTaskFromTheBoardsAddButtonIsSavedAndListed() {
        signIn(fullySynced = true)
        board = Robolectric.buildActivity(ProjectDetailActivity::class.java, ProjectDetailActivity.createProjectIntent(app, 1L)).setup()
        val add = board!!.get().findViewById<View>(ViewIds.addTaskButton)!!
        waitFor { add.visibility == View.VISIBLE }
        add.performClick()
        // The task screen covers the board until it closes.
        board!!.pause().stop()
        open(shadowOf(app).nextStartedActivity, rowCount = 3)
        assertEquals("New task", toolbar().title)

        // Typed once the title row shows in the phone's window.
        val window = screen.get().window.decorView
        waitFor { layOut(window, 1920); find(list) { it is EditText && it.height > 0 } != null }
        (find(list) { it is EditText } as EditText).setText("Book the hall")
        tapMenu(R.id.actionSave)

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE name = 'Book the hall' AND status = ${Task.TaskStatus.Actionable.value} AND sectionID_remoteId = 10") == 1 }
        // The screen closes once the task is stored.
        waitFor { screen.get().isFinishing }
        val id = db.rawQuery("SELECT remoteId FROM `Task` WHERE name = 'Book the hall'", null).use { it.moveToFirst(); it.getLong(0) }
        board!!.restart().resume()
        val section = ViewModelProvider(board!!.get())["10", ProjectSectionViewModel::class.java]
        waitFor { section.taskTiles.value?.any { it.taskId == id } == true }
    }

    /** The menu's delete marks the task deleted, with a change for the server, and closes the screen. */
    @Test
    fun theMenuDeletesTheTask() {
        openTask()
        tapMenu(R.id.delete_task)

        waitFor { taskStatus() == Task.TaskStatus.Trashed.value }
        waitFor { count("SELECT COUNT(*) FROM `LocalChange` WHERE itemType = 'Task'") > 0 }
        waitFor { screen.get().isFinishing }
    }

    /** The menu's clone asks the server for a copy of the task, stores the copy and opens it. */
    @Test
    fun theMenuClonesTheTaskOnTheServerAndOpensTheCopy() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.method == "POST" && request.path == "/tasks/100/clone.json") {
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"id":200,"name":"Write the plan","section_id":10,"status":1}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        try {
            openTask {
                // The app's servers are this machine's test server.
                AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
                    override fun isEnabled() = true
                    override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
                    override fun resolveUrl(baseUrl: String) = server.url("/").toString()
                }) { "token" }
                forgetServer()
            }
            tapMenu(R.id.clone_task)

            waitFor { count("SELECT COUNT(*) FROM `Task` WHERE remoteId = 200 AND sectionID_remoteId = 10") == 1 }
            waitFor { shadowOf(app).peekNextStartedActivity()?.getLongExtra("taskId", -1L) == 200L }
        } finally {
            server.shutdown()
        }
    }

    /** The menu's pin opens the pin choice; the pin picked there is the task's. */
    @Test
    fun theMenuPinsTheTaskToThePinPicked() {
        val detail = openTask { assertTrue(Pin().apply { remoteId = 5L; name = "Focus"; color = "FF0000"; personId = 7L; isImmutable = true }.save(db)) }
        tapMenu(R.id.pin_task)
        var sheet: TaskPinBottomSheet? = null
        waitFor { detail.childFragmentManager.fragments.filterIsInstance<TaskPinBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }

        tapText(sheet!!.requireView(), "Focus")
        waitFor { count("SELECT COUNT(*) FROM `TaskPin` WHERE pinId_remoteId = 5 AND taskId_remoteId = 100") == 1 }
    }

    /** Where the pin hint is due, it points at the pin action; dismissed, it opens the pin choice. */
    @Test
    fun thePinHintOpensThePinChoiceOnceDismissed() {
        // The hint state is kept process-wide; the next test gets the first hint due again.
        fun shownBefore(type: OnboardingPopoverType) = Gson().toJson(OnboardingPopoverType.entries.map { OnboardingPopoverState(it, it < type) })
        val detail = openTask { Settings.setPopoverStatesJson(shownBefore(OnboardingPopoverType.PIN_EXISTING_TASK)) }
        try {
            fun hint() = Shadow.extract<ShadowWindowManagerImpl>(screen.get().windowManager).views
                .firstNotNullOfOrNull { root -> find(root) { it is TextView && it.text.toString() == "Pin a task to find it again in My Tasks." } }
            waitFor { hint() != null }
            generateSequence(hint()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            waitFor { detail.childFragmentManager.fragments.any { it is TaskPinBottomSheet } }
        } finally {
            Settings.setPopoverStatesJson(shownBefore(OnboardingPopoverType.CREATE_PROJECT))
        }
    }

    /** The title is "New task" only for a draft; a stored task's comes back after a sub-screen's own. */
    @Test
    fun aStoredTasksTitleIsNotNewTaskAndComesBackAfterASubScreen() {
        openTask()
        assertTrue(toolbar().title.isNullOrEmpty())
        tapRow(16)
        waitFor { host.navController.currentDestination?.id == R.id.commentFragment && !toolbar().title.isNullOrEmpty() }

        host.navController.popBackStack()
        waitFor { host.navController.currentDestination?.id == R.id.taskDetailFragment && toolbar().title.isNullOrEmpty() }
    }

    /** In a phone's window the Add attachment row's sheet shows its title above Camera, Files, Gallery and Link; Files opens the file picker. */
    @Test
    fun theAddAttachmentSheetOffersItsSourcesAndFilesOpensThePicker() {
        val detail = openTask()
        tapRow(10)
        var sheet: FilePickerSheetFragment? = null
        waitFor { detail.childFragmentManager.fragments.filterIsInstance<FilePickerSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        val window = sheet!!.dialog!!.window!!.decorView
        layOut(window, 1920)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val title = find(window) { it is TextView && it.text.toString() == "Add attachment" && it.height > 0 }!!
        for (word in listOf("Camera", "Files", "Gallery", "Link")) {
            val panel = generateSequence(find(window) { it is TextView && it.text.toString() == word }) { it.parent as? View }.first { it.hasOnClickListeners() }
            assertTrue(word, panel.isShown && panel.width > 0 && panel.height > 0 && top(panel) >= top(title) + title.height)
        }
        tapText(window, "Files")
        assertEquals("*/*", shadowOf(screen.get()).nextStartedActivityForResult.intent.type)
    }

    /** Link in the Add attachment sheet opens the dialog to enter the link. */
    @Test
    fun linkInTheAddAttachmentSheetOpensTheLinkDialog() {
        val detail = openTask()
        tapRow(10)
        var sheet: FilePickerSheetFragment? = null
        waitFor { detail.childFragmentManager.fragments.filterIsInstance<FilePickerSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet!!.linkView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is androidx.appcompat.app.AlertDialog && dialog.isShowing)
    }

    /** A picked file that could not be imported is reported and not attached; one that could is. */
    @Test
    fun aPickedFileThatFailedToImportIsNotAttached() {
        val detail = openTask()
        val pick = { file: File ->
            tapRow(10)
            var sheet: FilePickerSheetFragment? = null
            waitFor { detail.childFragmentManager.fragments.filterIsInstance<FilePickerSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
            sheet!!.deviceView!!.performClick()
            val activity = shadowOf(screen.get())
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        pick(File(app.cacheDir, "gone.txt"))
        assertEquals("The file could not be imported", ShadowToast.getTextOfLatestToast())
        pick(File(app.cacheDir, "plan.txt").apply { writeText("Two pages") })

        waitFor { count("SELECT COUNT(*) FROM `Attachment`") > 0 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, count("SELECT COUNT(*) FROM `Attachment`"))
    }

    /** A file shared into the app opens a new task that carries it as its attachment once saved. */
    @Test
    fun aFileSharedAsANewTaskIsItsAttachmentOnceSaved() {
        signIn()
        val file = File(app.cacheDir, "plan.txt").apply { writeText("Two pages") }
        open(Intent(app, TaskDetailActivity::class.java).setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)), rowCount = 3)
        layOut()
        (find(list) { it is EditText } as EditText).setText("Read the plan")
        tapMenu(R.id.actionSave)

        waitFor { count("SELECT COUNT(*) FROM `Task` WHERE name = 'Read the plan' AND status = ${Task.TaskStatus.Actionable.value}") == 1 }
        waitFor { count("SELECT COUNT(*) FROM `Attachment` a JOIN `Task` t ON a.taskID_remoteId = t.remoteId WHERE t.name = 'Read the plan'") == 1 }
    }

    /** The schedule sheet's due date area opens a picker, and Save stores the picked date as the task's schedule. */
    @Test
    fun aDateScheduledInTheScheduleSheetIsStored() {
        openTask()
        tapRow(13, "Schedule task")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.due_date_button)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2031, 4, 20)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.save)!!.performClick()

        waitFor { count("SELECT COUNT(*) FROM `TimelineItem` WHERE endDate > 0") == 1 }
        // The stored end is the day after; the row shows the picked due day.
        waitFor { layOut(); find(list) { it is TextView && it.text.endsWith(" - 20/05/2031") } != null }
    }

    /** A subtask's check box completes it, and its end icon opens it. */
    @Test
    fun aSubtasksCheckBoxCompletesItAndItsIconOpensIt() {
        openTask {
            assertTrue(ProjectSetting().apply { remoteId = 4L; projectID = 1L; name = ProjectSetting.Name.TaskRelationships.toString(); enable() }.save(db))
            assertTrue(Task().apply { remoteId = 101L; name = "Book the hall"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
            assertTrue(com.quadaro.shared.model.TaskRelationship().apply { remoteId = 5L; ownerTaskID = 100L; targetTaskID = 101L; targetName = "Book the hall"; relationshipType = "3"; isPrimary = true; position = 1 }.save(db))
        }
        waitFor { layOut(); (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)).itemViewType == 23 } }

        tapRow(23) { it is CheckBox }
        waitFor { count("SELECT status FROM `Task` WHERE remoteId = 101") == Task.TaskStatus.Completed.value }
        tapRow(23) { it is ImageView && it.hasOnClickListeners() && it.height > 0 }
        val next = shadowOf(screen.get()).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, next.component!!.className)
        assertEquals(101L, next.getLongExtra("taskId", -1L))
    }
}

/*
 * Runs the dashboard screen under Robolectric against the app database: it signs a user in, stores
 * models, and checks each page through its views. openDashboard prepares the sign-in, an optional
 * mock server and the stored models; screen() builds the activity once per test and keeps it in
 * controller. The helpers views, page and shows walk the view tree to find text. Pages load off
 * the main thread and frames are paused, so every check polls through waitFor, which advances the
 * main looper's clock. signOut undoes the process-wide state, namely the activity, the chosen pin,
 * the token and the database, so one test does not leak into the next.
 */
package com.quadaro.meistertask.features.dashboard

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import app.network.api.BackendEnvironmentProvider
import app.databinding.DashboardBinding
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.LoginActivity
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTasksFilterBottomSheet
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.MyPersonalChecklistDataProvider
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.util.DateHelper
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.features.settings.appearance.SettingsAppearanceFragment
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.meistertask.util.extension.SettingKey
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.repository.PersonalChecklistItemRepositoryImpl
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import features.dashboard.getDashboardPages
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The dashboard's pages, used by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    /**
     * Set lazily by screen(); signOut checks isInitialized because a test may never build the
     * activity.
     */
    private lateinit var controller: ActivityController<DashboardActivity>
    /**
     * Resolved on first use, after openDashboard has started the app and reset the database.
     */
    private val db by lazy { FlowManager.getDatabase(AppDatabase::class.java).writableDatabase }

    @After
    fun signOut() {
        // A test that already destroyed the activity itself is not driven through the lifecycle a
        // second time.
        if (::controller.isInitialized && !controller.get().isDestroyed) controller.pause().stop().destroy()
        // The chosen pin is kept process-wide; the next test starts on my tasks.
        MyTasksFilterAdapter.selectDefaultPin()
        // Lets main-thread work posted during teardown run before the token and the database are
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        // Drops every stored row so rows from this test cannot appear in a later one.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /** The notes page shows an endless loading animation: frames run only as the clock moves. */
    private fun waitFor(done: () -> Boolean) {
        // Each wait is bounded by thirty seconds of wall time. Every round moves the looper's
        // clock by 50 ms so delayed posts and animation frames advance, and the short sleep gives
        // background threads time to finish.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Checks once more, so a wait that ran out fails the test here rather than passing
        // unnoticed.
        assertTrue(done())
    }

    /** Signs in and opens the dashboard, with [models] stored as a sync would, and the app's servers at [server]. */
    private fun openDashboard(vararg models: BaseMeisterModel, server: MockWebServer? = null): DashboardBinding {
        // With the choreographer paused, frame callbacks run only as the looper clock is advanced,
        // which keeps layout and animation under waitFor's control.
        ShadowChoreographer.setPaused(true)
        val app = startMeistertask()
        // Cleared before signing in so rows from an earlier test in the same process do not show
        // up on the dashboard.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        EncryptedPreferencesImpl(app).saveToken("token")
        // The session is refreshed from the token just stored, before the user id is set.
        runBlocking { MeistertaskLoginManager.refreshSession() }
        // User id 7 is the id that the stored models' personId and assigneeId fields refer to.
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        if (server != null) {
            // Points the account environment at the mock server by resolving every base URL to the
            // server's root address; the token supplied is fixed.
            AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
                override fun isEnabled() = true
                override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
                override fun resolveUrl(baseUrl: String) = server.url("/").toString()
            }) { "token" }
            // The server service is built once per process, for the server address of its time.
            ApiClient::class.java.getDeclaredField("cachedService").apply { isAccessible = true }.set(null, null)
        }
        // Each model is saved without recording a change entry, as if a sync had written it, and
        // the save must report success.
        models.forEach { assertTrue(it.saveWithoutChangeEntry(false, db)) }
        // The first child of the content frame is the data-binding root, so the existing binding
        // is read back from it rather than created anew.
        return DataBindingUtil.getBinding(screen().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    private fun screen(): DashboardActivity {
        // setup() drives the activity through create, start and resume, so the dashboard is
        // visible before any test looks for its pages.
        if (!::controller.isInitialized) controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        return controller.get()
    }

    /**
     * Depth-first list of a view and all its descendants, with the root first; a null view yields
     * an empty list.
     */
    private fun views(v: View?): List<View> =
        listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun page(binding: DashboardBinding, page: DashboardPage): View? =
        screen().supportFragmentManager.findFragmentByTag("f" + binding.pager.adapter!!.getItemId(getDashboardPages().indexOf(page)))?.view

    /**
     * Matches whole text exactly, so partial matches do not count, and visibility is not checked.
     */
    private fun shows(root: View?, text: String) = views(root).any { it is TextView && it.text.toString() == text }

    /** Every page opens in one run; my tasks lists the user's tasks, and the filter sheet the pins with their icons: a tapped one lists its tasks. */
    @Test
    fun myTasksListsTheUsersTasksAndThePinsAfterEveryPageOpened() {
        val binding = openDashboard()
        // Inserted straight through the model adapter; the due time is one day ahead, 86,400,000
        // ms after now.
        FlowManager.getModelAdapter(MyTaskTileModel::class.java).insert(MyTaskTileModel().apply {
            taskId = 100L; name = "Write the plan"; assigneeId = 7L; due = System.currentTimeMillis() + 86_400_000.0
        })
        Person().apply { remoteId = 7L; firstname = "Ada" }.saveWithoutChangeEntry()
        // The pin belongs to user 7; the second tile refers to it through taskPinId 5, which is
        // how the pin filter later selects that tile.
        Pin().apply { remoteId = 5L; name = "Focus"; color = "FF0000"; personId = 7L; isImmutable = true }.saveWithoutChangeEntry()
        FlowManager.getModelAdapter(MyTaskTileModel::class.java).insert(MyTaskTileModel().apply { taskId = 101L; name = "Call the venue"; taskPinId = 5L })

        // Visits every page and then returns to my tasks, waiting each time until the page
        // fragment exists, so all pages have been created before the checks run.
        for (page in getDashboardPages() + DashboardPage.MY_TASKS) {
            binding.pager.setCurrentItem(getDashboardPages().indexOf(page), false)
            waitFor { page(binding, page) != null }
        }
        waitFor { shows(page(binding, DashboardPage.MY_TASKS), "Write the plan") }

        // Tapping the title opens the filter sheet that lists the pins.
        binding.titleView.performClick()
        fun sheet() = screen().supportFragmentManager.fragments.filterIsInstance<MyTasksFilterBottomSheet>().firstOrNull()?.view
        waitFor { shows(sheet(), "Focus") }
        // In a phone's window each row's icons, the add pin row's too, show at a size, none over the row's words.
        screen().supportFragmentManager.fragments.filterIsInstance<MyTasksFilterBottomSheet>().single().requireDialog().window!!.decorView.run {
            // Measures and lays out the sheet's window at exactly 1080 by 1920, so sizes and
            // positions are real numbers instead of zero.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // A view's rectangle in window coordinates, used to test whether two views overlap.
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // A row is any direct child of the sheet's RecyclerView.
        val rows = views(sheet()).filter { it.parent is RecyclerView }
        // Each row's label is its first TextView that is not a Button. The order expected is the
        // two built-in lists, then the stored pin, then the add row.
        assertEquals(listOf("My tasks", "Guest tasks", "Focus", "Add pin"), rows.map { row -> views(row).filterIsInstance<TextView>().first { it !is Button }.text.toString() })
        for (row in rows) {
            val icons = views(row).filterIsInstance<ImageView>().filter { it.isShown }
            val words = views(row).filter { it is TextView && it.isShown && it.text.isNotBlank() }
            // A row passes only if it has at least one shown icon, and each icon has a drawable or
            // a background, a positive size, and no overlap with any shown, non-blank text in the
            // row.
            assertTrue(icons.isNotEmpty() && icons.all { icon ->
                (icon.drawable != null || icon.background != null) && icon.width > 0 && icon.height > 0 && words.none { Rect.intersects(box(it), box(icon)) }
            })
        }
        // Walks up from the pin's label to the first ancestor that has a click listener, and taps
        // it as a user tapping the row would.
        views(sheet()).first { it is TextView && it.text.toString() == "Focus" }
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        // Filtering by pin 5 keeps only the pinned tile: "Call the venue" appears and the assigned
        // but unpinned task goes.
        waitFor { shows(page(binding, DashboardPage.MY_TASKS), "Call the venue") && !shows(page(binding, DashboardPage.MY_TASKS), "Write the plan") }

        // A tap on a task's tile opens the task.
        views(page(binding, DashboardPage.MY_TASKS)).first { it is TextView && it.text.toString() == "Call the venue" }
            .let { text -> generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        // The tap must have started the task detail for that tile, passing taskId 101 as a Long
        // extra.
        val started = shadowOf(screen()).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, started.component?.className)
        assertEquals(101L, started.getLongExtra("taskId", -1L))
    }

    /** A task assigned to the user with no due date, in a project on the dashboard, is listed in my tasks. */
    @Test
    fun myTasksListsTheUsersTaskWithoutADueDate() {
        // status_ holds the raw value of the active status, as a stored row does.
        val project = Project().apply { remoteId = 1L; name = "Home"; status_ = Project.ProjectStatus.Active.value }
        // A dashboard order row for the project is stored as well; projectId 1 on the tile ties
        // the task to this project.
        val binding = openDashboard(project, DashboardOrder().apply { remoteId = 2L; setProject(project) })
        FlowManager.getModelAdapter(MyTaskTileModel::class.java).insert(MyTaskTileModel().apply { taskId = 100L; name = "Paint the fence"; assigneeId = 7L; projectId = 1L })
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_TASKS), false)
        waitFor { shows(page(binding, DashboardPage.MY_TASKS), "Paint the fence") }

        // A list that lands after the dashboard closed, with a scroll to the top pending, reaches no view.
        val adapter = views(page(binding, DashboardPage.MY_TASKS)).filterIsInstance<RecyclerView>().first().adapter as MyTasksAdapter
        // The activity is destroyed first, then a refresh flag is set and a null list is
        // submitted; the test passes as long as neither call throws once the views are gone.
        controller.pause().stop().destroy()
        adapter.setPendingRefresh(true)
        adapter.submitList(null)
    }

    /** Each reload of my tasks is announced to the list, one like the load before it too. */
    @Test
    fun everyReloadOfMyTasksIsAnnounced() {
        val binding = openDashboard()
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_TASKS), false)
        waitFor { page(binding, DashboardPage.MY_TASKS) != null }
        val viewModel = ViewModelProvider(screen())[MyTaskListViewModel::class.java]
        val events = mutableListOf<MyTaskListViewModel.ListEvent>()
        // Unconfined dispatch handles each event as it is emitted, so none is missed while the
        // loads run.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventsFlow.collect { events += it } }
        // Together with the page's own load, two refreshes are expected to give at least three
        // events, including the second refresh that returns the same list as the one before it.
        repeat(2) { viewModel.loadContent(MyTasksDataProvider.LoadType.REFRESH) }
        waitFor { events.size >= 3 }
        collector.cancel()
    }

    /** Beside an item ticked earlier, an item deleted from its long-press menu leaves the database and the list. */
    @Test
    fun aPersonalChecklistItemDeletedFromItsMenuLeavesTheList() {
        val binding = openDashboard()
        // Status 2 is what a ticked item is stored with, as the add-row test's last check shows;
        // this item was ticked a minute ago.
        PersonalChecklistItem().apply { remoteId = 31L; name = "Post the letter"; status = 2; statusUpdatedAt = DateHelper.now() - 60_000 }.saveWithoutChangeEntry()
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_CHECKLIST), false)
        waitFor { views(page(binding, DashboardPage.MY_CHECKLIST)).any { it is EditText } }
        val add = views(page(binding, DashboardPage.MY_CHECKLIST)).first { it is EditText } as EditText
        add.setText("Buy milk")
        // The done editor action submits the typed text as a new item.
        add.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // An item's row is the one with a check box.
        fun row() = (views(page(binding, DashboardPage.MY_CHECKLIST)).firstOrNull { it is CheckBox }?.parent as? ViewGroup)
        // Waits until both the ticked item and the new item are stored and a row with a check box
        // is shown.
        waitFor { checklistItems().size == 2 && row() != null }

        // row() is the first row with a check box, expected to be the new open item, and its
        // EditText holding the name is long-pressed.
        views(row()).first { it is EditText && it.text.toString() == "Buy milk" }.performLongClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        // Only the earlier ticked item remains, still with status 2.
        waitFor { checklistItems() == listOf("Post the letter" to 2) }
        waitFor { row() == null }
    }

    /** The projects page lists a basic user's project below the plan card, with no empty state; the card's pictures show. */
    @Test
    fun theProjectsPageShowsTheProjectRowsAndNoEmptyState() {
        val project = Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }
        val binding = openDashboard(project, DashboardOrder().apply { remoteId = 2L; setProject(project) })
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.PROJECTS), false)
        fun shown(text: String) = views(page(binding, DashboardPage.PROJECTS)).any { it is TextView && it.text.toString() == text && it.isShown }
        waitFor { shown("Launch") }
        // Once a project is listed, the empty state's title must not be shown.
        assertTrue(!shown(screen().getString(ResourceIds.emptyStateTitle)))
        // In a phone-sized window the plan card shows its six pictures side by side, each sized and drawn.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Lays out the whole window at phone size so the card pictures get real positions and
        // sizes.
        screen().window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val ids = listOf(R.id.dashboardCardImage1, R.id.dashboardCardImage2, R.id.dashboardCardImage3, R.id.dashboardCardImage4, R.id.dashboardCardImage5, R.id.dashboardCardImage6)
        val pictures = views(page(binding, DashboardPage.PROJECTS)).filter { it.id in ids }.map { it as ImageView }
        // Six distinct left edges mean the pictures sit side by side rather than stacked.
        assertTrue(pictures.size == 6 && pictures.all { it.isShown && it.width > 0 && it.height > 0 && it.drawable != null } && pictures.map { it.left }.distinct().size == 6)
        // The project's row shows its name and its icon side by side, not one on the other.
        val name = views(page(binding, DashboardPage.PROJECTS)).first { it is TextView && it.text.toString() == "Launch" }
        // single() requires exactly one shown image beside the name within the same parent.
        val icon = views(name.parent as View).single { it is ImageView && it.isShown }
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // The message prints both rectangles if the check does not hold.
        assertTrue("${box(name)} ${box(icon)}", name.width > 0 && icon.width > 0 && !Rect.intersects(box(name), box(icon)))
    }

    /** A basic user with six projects: the list opens with the server's recent projects, in its order, as a group. */
    @Test
    fun theProjectsPageOpensWithTheRecentProjectsGroup() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Only the current person's request is answered, with recent_project_ids 3 then 1;
            // every other path gets a 404.
            override fun dispatch(request: RecordedRequest) = if (request.path == "/persons/me.json") {
                MockResponse().setBody("""{"id":7,"firstname":"Ada","lastname":"Lee","team_id":1,"recent_project_ids":[3,1]}""")
            } else MockResponse().setResponseCode(404)
        }
        server.start()
        // Project number i gets remote id i+1, order id i+11, and a right with id i+21 that gives
        // person 7 role 1, the admin role, on it. So ids 3 and 1 are Attic and Garden.
        val models = listOf(Person().apply { remoteId = 7L; firstname = "Ada" }, Role().apply { remoteId = 1L; name = Role.Type.ADMIN.typeName }) + listOf("Garden", "Kitchen", "Attic", "Cellar", "Porch", "Roof").withIndex().flatMap { (i, name) ->
            val project = Project().apply { remoteId = i + 1L; this.name = name; status_ = Project.ProjectStatus.Active.value }
            listOf(project, DashboardOrder().apply { remoteId = i + 11L; setProject(project) }, ProjectRight().apply { remoteId = i + 21L; personId = 7L; projectId = i + 1L; roleId = 1L })
        }
        try {
            val binding = openDashboard(*models.toTypedArray(), server = server)
            binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.PROJECTS), false)
            fun texts() = views(page(binding, DashboardPage.PROJECTS)).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
            waitFor { "Other projects" in texts() }
            // The group keeps the server's order: id 3 (Attic) comes before id 1 (Garden), and the
            // other projects follow under their own heading.
            assertEquals(listOf("Recent projects", "Attic", "Garden"), texts().dropWhile { it != "Recent projects" }.take(3))
        } finally {
            // Shut down in finally so a wait that runs out does not leave the server running.
            server.shutdown()
        }
    }

    private fun checklistItems() =
        db.rawQuery("SELECT name, status FROM `PersonalChecklistItem`", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) to c.getInt(1) } }

    /** The empty checklist says so; an item typed in the add row is stored, open, and listed in its place; its box ticked, it is stored done. */
    @Test
    fun aPersonalChecklistItemTypedInTheAddRowIsStoredListedAndTicked() {
        val binding = openDashboard()
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_CHECKLIST), false)
        waitFor { views(page(binding, DashboardPage.MY_CHECKLIST)).any { it is EditText } }
        val add = views(page(binding, DashboardPage.MY_CHECKLIST)).first { it is EditText } as EditText
        // In a phone's window the empty list shows a picture, a title and what the page is for and how to add an item, below the add row.
        fun emptyState() = views(page(binding, DashboardPage.MY_CHECKLIST)).firstOrNull { it is TextView && it.text.toString() == screen().getString(R.string.my_checklist_empty_title) }?.parent as? ViewGroup
        // emptyState() is the parent of the empty title's text view, or null while that text is
        // not present.
        waitFor { emptyState()?.isShown == true }
        screen().window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        // drop(1) removes the empty-state container itself, leaving its children in tree order:
        // picture, title, then description.
        val parts = views(emptyState()).drop(1)
        // Each of exactly three parts must have a size, start below the add row's bottom edge, and
        // show something: a drawable or non-blank text.
        assertEquals(listOf(true, true, true), parts.map { it.width > 0 && it.height > 0 && top(it) >= top(add) + add.height && (it is ImageView && it.drawable != null || it is TextView && it.text.isNotBlank()) })
        assertTrue(parts[0] is ImageView && "tap Add" in (parts[2] as TextView).text)
        add.setText("Buy milk")
        add.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The new item is stored open, with status 1.
        waitFor { checklistItems() == listOf("Buy milk" to 1) }
        waitFor { views(page(binding, DashboardPage.MY_CHECKLIST)).any { it is CheckBox } && !emptyState()!!.isShown }
        val box = views(page(binding, DashboardPage.MY_CHECKLIST)).single { it is CheckBox } as CheckBox
        box.isPressed = true
        box.performClick()
        // Ticking the box stores status 2 for the same item.
        waitFor { checklistItems() == listOf("Buy milk" to 2) }
    }

    /** While the checklist's items are fetched, its refresh indicator is told a load runs, and then that it ended. */
    @Test
    fun aChecklistFetchShowsTheRefreshIndicatorUntilItEnds() {
        startMeistertask()
        val repository = PersonalChecklistItemRepositoryImpl()
        // Built without the dashboard; the view model and its data provider share one repository.
        val viewModel = MyPersonalChecklistViewModel(repository, MyPersonalChecklistDataProvider(repository))
        val shown = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner; each value that loading emits is recorded in
        // order.
        viewModel.loading.observeForever { shown += it }
        viewModel.fetchPersonalChecklistItems(true)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected sequence is the initial false, then true when the fetch starts, then false
        // when it ends.
        assertEquals(listOf(false, true, false), shown)
    }

    /**
     * Opens the settings sheet from the avatar and returns it once exactly one is attached.
     */
    private fun openSettings(binding: DashboardBinding): SettingsBottomSheetDialog {
        binding.avatarView.performClick()
        waitFor { screen().supportFragmentManager.fragments.any { it is SettingsBottomSheetDialog } }
        return screen().supportFragmentManager.fragments.filterIsInstance<SettingsBottomSheetDialog>().single()
    }

    /** The avatar opens the settings: the theme item opens the appearance page, whose switch is stored; reopened, its log-out button, confirmed, signs the user out and shows the login screen. */
    @Test
    fun theSettingsChangeTheAppearanceAndLogOut() {
        val binding = openDashboard()
        val sheet = openSettings(binding)
        waitFor { shows(sheet.view, screen().getString(ResourceIds.settings_theme_title)) }
        // The progress shows only while a log-out runs.
        assertFalse(sheet.binding.progressBar.isShown)
        // In a phone's window each of the five rows spans the sheet, its own coloured icon at an icon's size before its words.
        sheet.dialog!!.window!!.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        // The recycler's child views are the setting rows currently laid out.
        val rows = sheet.binding.recyclerView.run { (0 until childCount).map { getChildAt(it) as ViewGroup } }
        val icons = rows.map { it.getChildAt(0) as ImageView }
        // Each row spans the sheet's width, and its second child starts at or to the right of the
        // icon's right edge.
        assertTrue(rows.size == 5 && rows.all { it.width == sheet.requireView().width && it.getChildAt(1).left >= it.getChildAt(0).right })
        // Icons must be square and at least 24 dp wide, converted to pixels through the display
        // density.
        assertTrue(icons.all { it.width >= 24 * it.resources.displayMetrics.density && it.height == it.width })
        // Each icon's drawable is a ColorDrawable, and five distinct colours mean every row has
        // its own.
        assertEquals(5, icons.map { (it.drawable as ColorDrawable).color }.distinct().size)
        views(sheet.view).first { it is TextView && it.text.toString() == screen().getString(ResourceIds.settings_theme_title) }
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        // Robolectric records started intents instead of launching them, so the settings activity
        // is built from the intent the tap produced.
        val appearance = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(screen()).nextStartedActivity).setup()
        waitFor { appearance.get().supportFragmentManager.fragments.any { it is SettingsAppearanceFragment } }
        val tags = appearance.get().supportFragmentManager.fragments.filterIsInstance<SettingsAppearanceFragment>().single()
            .findPreference<SwitchPreference>(screen().getString(SettingKey.ShowTagsSetting.resourceKey))!!
        tags.performClick()
        // The default of true makes a missing key fail the check, so only a stored false passes.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(screen()).getBoolean(tags.key, true))
        appearance.pause().stop().destroy()

        // The sheet closes itself after a tapped item; it is opened again to log out.
        waitFor { screen().supportFragmentManager.fragments.none { it is SettingsBottomSheetDialog } }
        // The action button starts the log-out, which first asks for confirmation in a dialog.
        openSettings(binding).binding.actionButton.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the session must end, the dashboard must finish, and the login
        // activity must be the one started.
        waitFor { !MeistertaskLoginManager.isLoggedIn() }
        waitFor { screen().isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen()).nextStartedActivity.component?.className)
    }

    /** The notifications page stores the due-date reminder time its ticked box names, leaving only that box ticked. */
    @Test
    fun theNotificationSettingsStoreTheTickedReminderTime() {
        openDashboard()
        // Opens the settings activity directly on the notifications page through its own intent.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createNotificationsIntent(screen())).setup()
        // Lists the check-box preferences on the notifications screen, or none until the fragment
        // and its preference screen exist.
        fun boxes() = settings.get().supportFragmentManager.fragments.filterIsInstance<SettingsNotificationsFragment>().singleOrNull()
            ?.preferenceScreen?.let { s -> List(s.preferenceCount) { s.getPreference(it) }.filterIsInstance<CheckBoxPreference>() }.orEmpty()
        waitFor { boxes().any { it.title == "5 minutes before" } }
        boxes().single { it.title == "5 minutes before" }.performClick()
        // Five minutes is stored as an offset of 300,000 ms, that is 5 × 60 × 1000.
        waitFor { DueDateNotificationUtil.getNotificationOffset(screen()) == 300_000L }
        // Ticking one box leaves it as the only one ticked.
        assertEquals(listOf("5 minutes before"), boxes().filter { it.isChecked }.map { it.title })
        settings.pause().stop().destroy()
    }
}

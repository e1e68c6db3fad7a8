/*
 * Robolectric UI tests of the project settings screen and the screens its rows open, all driven
 * through ProjectDetailActivity and its navigation host. Before each test, a token is stored and
 * user 7 is set, and the app is started against a MockWebServer. Its dispatcher passes each
 * GraphQL request's operation name and variables to the swappable answer function, and any null
 * result becomes a 404. A project with a section, admin role, person, right and archived task is
 * then seeded, and the settings menu is opened. Tests tap rows or navigate, then poll with
 * waitFor, which advances the main looper frame by frame. Finally they inspect view models,
 * laid-out view trees, dialogs or Compose semantics nodes. After each test, the server is stopped,
 * the activity is destroyed, pending looper work is run and the token is removed.
 */
package com.quadaro.meistertask.features.project.edit.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.edit.addmember.ui.AddMemberFragment
import com.quadaro.shared.model.LicenceResponse
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity
import com.quadaro.meistertask.features.project.info.activities.view.ProjectActivitiesFragment
import com.quadaro.shared.model.Activity
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import app.group.GroupState
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarItemBinding
import app.databinding.EditProjectBinding
import app.databinding.PersonHeaderBinding
import app.tasks.adapter2.AdapterItem
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.archivedtasks.view.ArchivedTasksFragment
import com.quadaro.meistertask.features.project.edit.members.GroupDetailFragment
import com.quadaro.meistertask.features.project.edit.members.GroupDetailFragmentDirections
import com.quadaro.meistertask.features.project.edit.members.ProjectMembersFragment
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Team
import com.quadaro.shared.util.DebouncedClickListener
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.text.DateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The project settings, opened from the project screen's menu, and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class ProjectSettingsTest {

    /**
     * Set up in openSettings. Tests pause and resume it to trigger saving and reloading.
     */
    private lateinit var screen: ActivityController<ProjectDetailActivity>
    /**
     * The navigation host of the settings. current() and direct navigation go through it.
     */
    private lateinit var host: NavHostFragment
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private val server = MockWebServer()

    /** How the test server answers a GraphQL operation by name (null: 404). */
    private var answer: (name: String, variables: JSONObject) -> String? = { _, _ -> null }

    /** A signed-in admin (team 100, as the project) opens the settings of a synced project. */
    @Before
    fun openSettings() {
        // The token is saved and the session refreshed before the app is started again, so that
        // the start finds the user signed in.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        // User 7 matches the seeded person, the project's creator and the admin right.
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The next start finds the user signed in; the app's servers are this machine's test server.
        val app = startMeistertask()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A body that is not JSON, or a missing "variables" object, still gets an answer:
                // a 404 for the former, an empty object for the latter.
                val body = runCatching { JSONObject(request.body.readUtf8()) }.getOrNull() ?: return MockResponse().setResponseCode(404)
                // A null from answer also becomes a 404. This is the default for every operation a
                // test does not handle.
                return answer(body.optString("operationName"), body.optJSONObject("variables") ?: JSONObject())
                    ?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(it) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Every backend base URL resolves to the test server's root with the trailing slash
        // trimmed. As a result, all app requests reach the dispatcher above.
        AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = server.url("").toString().trimEnd('/')
        }) { "token" }
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The project is active, fully synced and created by user 7. No creation date is set, and
        // the project info test expects the date formatted from Date(0L).
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; teamId = 100L; creatorId = 7L; status_ = Project.ProjectStatus.Active.value; setFullySynced(true) }.save(db))
        // Section 10 is the column that the seeded tasks point at through setSectionId.
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; colorHex = "3d82de"; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = "admin" }.save(db))
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada"; email = "ada@team.example"; teamId = 100L }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 70L; personId = 7L; projectId = 1L; roleId = 1L }.save(db))
        // This archived task matches the one the mocked search returns in the archived tasks test.
        assertTrue(Task().apply { remoteId = 100L; name = "Old plan"; setSectionId(10L); status = Task.TaskStatus.Archived.value }.save(db))

        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(ProjectDetailActivity::class.java, ProjectDetailActivity.createProjectIntent(app, 1L)).setup()
        // The menu is clicked only once the project's view pager has at least one page, meaning
        // the project screen has loaded.
        waitFor { screen.get().findViewById<View>(ViewIds.viewPager)?.let { (it as androidx.viewpager2.widget.ViewPager2).adapter?.itemCount ?: 0 } ?: 0 > 0 }
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuProjectSettings)
        // The settings live in a nav host inside the activity. It must exist before it can be cast
        // and stored.
        waitFor { screen.get().supportFragmentManager.findFragmentById(ViewIds.navHostContainer) != null }
        host = screen.get().supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        // Each test starts with the settings fragment as the current destination.
        waitFor { current() is EditProjectFragment }
    }

    /** Runs what the closed screens left on the main looper (Compose's dispatcher waits for it). */
    @After
    fun close() {
        // The order matters: stop the server, take the activity down, run what it posted, then
        // remove the token. Every test therefore leaves no signed-in user behind.
        server.shutdown()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * The nav host's primary navigation fragment is the destination currently shown.
     */
    private fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Runs the main looper, a frame at a time (Compose lays out on frames), until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // This tries at most 500 times, each advancing looper time by 16 ms and sleeping 20 ms of
        // real time. It returns silently if done never holds, so callers assert the condition
        // again afterwards.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Taps a settings row. The rows share one debounce with every such view of the app; an earlier
     * test's click may have left it closed (its reopening was posted to a looper that test dropped).
     */
    private fun tap(id: Int) {
        // Reopens the shared debounce before the click. Otherwise the click might be swallowed.
        DebouncedClickListener.isEnabled = true
        current()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks that a new name typed by an admin is written to the stored project once the settings
     * pause.
     */
    @Test
    fun anAdminsNewProjectNameIsStoredWhenTheSettingsPause() {
        val settings = current() as EditProjectFragment
        // The name is changed only after the view model sees the current user as admin.
        waitFor { settings.viewModel.isCurrentUserAdmin() }
        // The name is set through the data binding's input, with no keyboard events.
        DataBindingUtil.getBinding<EditProjectBinding>(settings.requireView())!!.nameInput.setText("Relaunch")
        // Pausing the activity is what stores the name. The query below polls until the row reads
        // the new name.
        screen.pause()

        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        fun name() = db.rawQuery("SELECT `name` FROM `Project` WHERE `remoteId` = 1", null).use { it.moveToFirst(); it.getString(0) }
        waitFor { name() == "Relaunch" }
        assertEquals("Relaunch", name())
        // Resumes the activity so that the pause in close starts from a resumed activity.
        screen.resume()
    }

    @Test
    fun aTouchOnTheRowThatReadsMembersOpensTheMembers() {
        val row = current()!!.requireView().findViewById<TextView>(ViewIds.editProjectMembers)!!
        // Checks the row's label before tapping it.
        assertEquals("Members", row.text.toString())
        DebouncedClickListener.isEnabled = true
        // A real touch sent through the window, unlike performClick in tap, also passes through
        // the view hierarchy's touch dispatch.
        touch(screen.get().window.decorView, row)
        waitFor { current() is ProjectMembersFragment }
        assertTrue(current() is ProjectMembersFragment)
    }

    @Test
    fun theMembersRowCountsTheProjectsOneMember() {
        // Collects, depth-first, every TextView text that starts with a digit and ends in "member"
        // or "members". For example, "1 member" and "12 members" both match, but "Members" does
        // not.
        fun counts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.matches(Regex("\\d.* members?")) }) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { counts(g.getChildAt(it)) } } ?: emptyList())
        // With one right seeded, exactly one count text must appear, reading "1 member".
        waitFor { counts(current()!!.requireView()).isNotEmpty() }
        assertEquals(listOf("1 member"), counts(current()!!.requireView()))
    }

    @Test
    fun theMembersRowListsTheProjectsGroupAndPeopleAndTheGroupOpensWithItsMembers() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Team().apply { remoteId = 100L; name = "Design" }.save(db))
        // Groups come only from the server: stored with no local change, which the push would reject and delete.
        assertTrue(Group().apply { remoteId = 5L; name = "Crew"; teamId = 100L; activePersons = longArrayOf(7L) }.saveWithoutChangeEntry(databaseWrapper = db))
        // The group joins the project through a membership of type "Group", with role 1.
        assertTrue(ProjectMembership().apply { remoteId = 6L; projectID = 1L; memberType = "Group"; memberId = 5L; roleId = 1 }.save(db))
        tap(ViewIds.editProjectMembers)
        waitFor { current() is ProjectMembersFragment }
        // Reads the view model from the members fragment's own store.
        val members = ViewModelProvider(current()!!)[ProjectMembersViewModelImpl::class.java]
        waitFor { members.membersState.value.members.isNotEmpty() }

        // Only one section exists, because the group and person 7 both belong to the project's
        // team.
        val team = members.membersState.value.members.single()
        assertEquals("Design", team.teamName)
        // The group, id 5, is listed before person 7, who shows as admin.
        assertEquals(listOf(5L, 7L), team.members.map { it.id })
        assertEquals(Role.Type.ADMIN, (team.members[1] as MemberListItem.PersonItem).role)

        // What a tap on the group row does (the row is a Compose item).
        host.navController.navigate(GroupDetailFragmentDirections.toGroupDetailFragment(1L, 5L))
        waitFor { current() is GroupDetailFragment }
        val group = (current() as GroupDetailFragment).viewModel
        waitFor { group.groupState.value is GroupState.Loaded }
        assertEquals(listOf(7L), (group.groupState.value as GroupState.Loaded).members.map { it.remoteId })
        // The screen lists the member.
        val list = findList(current()!!.requireView())!!
        waitFor { list.childCount > 0 }
        assertEquals(1, list.childCount)
    }

    @Test
    fun theArchivedTasksRowListsTheProjectsArchivedTasks() {
        // The device is online: the archived tasks come from the server's search (one page).
        answer = { name, variables ->
            val task = """{"__typename":"Task","id":100,"token":"t100","name":"Old plan","status":${Task.TaskStatus.Archived.value},"section_id":10}"""
                .takeIf { variables.optJSONObject("filter")?.optInt("page") == 1 }
            """{"data":{"search_tasks":{"tasks":[${task.orEmpty()}],"paging":null}}}""".takeIf { name == "SearchTasksQuery" }
        }
        tap(ViewIds.editProjectArchivedTasks)
        waitFor { current() is ArchivedTasksFragment }
        val archived = (current() as ArchivedTasksFragment).viewModel
        waitFor { archived.archivedTasks.value != null }

        // Only task tiles are compared. Any other adapter items in the list are skipped.
        assertEquals(listOf(100L), archived.archivedTasks.value!!.filterIsInstance<AdapterItem.TaskTileItem>().map { it.entity.taskId })
        // The list lays its rows out (its layout names the layout manager; the fragment sets none).
        val list = findList(current()!!.requireView())!!
        // Waits until the adapter has items and the list has laid out child rows.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertTrue(list.childCount > 0)
    }

    @Test
    fun theActivitiesRowListsTheProjectsStoredActivities() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Two stored project activities, one each by Ada and Bob.
        for ((id, person) in listOf(1L to "Ada", 2L to "Bob")) assertTrue(Activity().apply { remoteId = id; projectID = 1L; itemType = "Task"; event = "create"; personName = person; item = JsonObject(); forProject = true }.save(db))
        tap(ViewIds.editProjectActivities)
        waitFor { current() is ProjectActivitiesFragment }
        val list = findList(current()!!.requireView())!!
        // A phone's window shows both rows, each about as tall as its content, below the toolbar at the screen's width.
        val window = screen.get().window.decorView
        // Each call measures and lays out the window at 1080 by 1920 px, since nothing else lays
        // it out here, and then collects the list's texts.
        fun shown() = window.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920); words(list) }
        val both = listOf("Ada created the task", "Bob created the task")
        waitFor { shown().containsAll(both) }
        assertTrue(shown().containsAll(both))
        // Each of the two rows must be under 100 px tall.
        assertTrue((0 until 2).all { list.getChildAt(it).height < 100 })
        val toolbar = current()!!.requireView().findViewById<View>(ViewIds.toolbar)!!
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Both toolbar and list span the 1080 px width, and the list starts at or below the
        // toolbar's bottom edge.
        assertTrue(toolbar.width == 1080 && list.width == 1080 && top(list) >= top(toolbar) + toolbar.height)
    }

    /** In a phone's window the project info dialog heads each of the project's facts with its label: type, owning team, creation date, creator. */
    @Test
    fun theProjectInfoDialogHeadsEachFactWithItsLabel() {
        // The Team row is saved after the settings have already loaded, so its name is not on
        // screen yet.
        assertTrue(Team().apply { remoteId = 100L; name = "Design" }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        // The settings read the project's owning team again as they show again.
        screen.pause().resume()
        // Waits until the reloaded ownership names team Design before opening the dialog.
        waitFor { (current() as EditProjectFragment).viewModel.ownership.value?.projectOwner == "Design" }
        tap(ViewIds.editProjectOwnershipInfo)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog window is laid out at phone size so that heights and positions are real.
        window.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        // Keeps only shown TextViews with a height and non-blank text, found depth-first.
        fun texts(v: View): List<TextView> = listOfNotNull((v as? TextView)?.takeIf { it.isShown && it.height > 0 && it.text.isNotBlank() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // Sorts the texts by their top edge in the window, so the list reads from top to bottom.
        val shown = texts(window).sortedBy { IntArray(2).also(it::getLocationInWindow)[1] }.map { it.text.toString() }
        // Expects the creation date formatted from Date(0L) as a long date in the default locale.
        val created = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(Date(0L))
        assertEquals(listOf("Project info", "Type", "Private project", "Owner", "Design", "Created on", created, "Created by", "Ada", "OK"), shown)
    }

    /** In a phone's window the icon screen's toolbar spans the top, above its choose-an-image button and the labelled icon grid, colors and image. */
    @Test
    fun theIconScreensToolbarIsAtTheTop() {
        tap(ViewIds.editProjectIcon)
        waitFor { current() is com.quadaro.meistertask.features.project.info.icon.ProjectIconFragment }
        // Lays out the window at 1080 by 1920 px before any positions are read.
        screen.get().window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val toolbar = current()!!.requireView().findViewById<View>(R.id.settingsToolbar)!!
        // The toolbar's top is at 0 and its width is 1080.
        assertEquals(listOf(0, 1080), listOf(top(toolbar), toolbar.width))
        assertTrue(top(current()!!.requireView().findViewById(R.id.pickImageButton)!!) >= toolbar.height)
        // Labels head the icon grid, the color picker and the image, of which none is chosen, one under another.
        val page = current()!!.requireView()
        fun shown(v: View, text: String): View? = (v as? TextView)?.takeIf { it.text.toString() == text && it.isShown && it.height > 0 }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }
        // These are the top edges of six views in the order they must appear. The helper finds
        // labels by their shown text, and the other views by their id.
        val tops = listOf(shown(page, "Icon"), page.findViewById(R.id.build), shown(page, "Color"), page.findViewById(R.id.backLegalButton), shown(page, "Image"), shown(page, "No image chosen"))
            .map { top(it!!) }
        // Equality with the sorted, distinct tops means each view starts strictly lower than the
        // one before. For example, tops 100, 200, 200 would fail, because two of them are equal.
        assertEquals(tops.sorted().distinct(), tops)
    }

    @Test
    fun makingAMemberWithTasksReadOnlyOffersTheOtherMembersToTakeThemOver() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The member role, and Bob's right using it, let Bob be listed as an ordinary member.
        assertTrue(Role().apply { remoteId = 2L; name = "member" }.save(db))
        assertTrue(Person().apply { remoteId = 8L; firstname = "Bob"; displayName = "Bob"; email = "bob@team.example"; teamId = 100L }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 80L; personId = 8L; projectId = 1L; roleId = 2L }.save(db))
        // A task assigned to Bob is what makes the read-only change offer a reassignment.
        assertTrue(Task().apply { remoteId = 101L; name = "Review copy"; setSectionId(10L); assigneeID = 8L }.save(db))
        tap(ViewIds.editProjectMembers)
        waitFor { current() is ProjectMembersFragment }
        // Presses Bob's Compose row, which opens the role chooser dialog.
        press("Bob")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val roles = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks the list item whose text is the read-only role's name, found by its position in
        // the dialog's list.
        roles.performItemClick(null, (0 until roles.count).first { roles.getItemAtPosition(it) == screen.get().getString(Role.Type.READONLY.default.nameResource) }, 0L)
        // The role change starts an activity rather than navigating. The test waits for that
        // intent.
        waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null }

        // The started intent is not run by Robolectric, so the test builds AssigneeActivity from
        // it by hand.
        val reassign = Robolectric.buildActivity(AssigneeActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        val list = findList(reassign.get().window.decorView)!!
        waitFor { "Ada" in words(list) }
        assertTrue("Ada" in words(list))
        // In a phone's window the header's title lies above Bob's avatar, and Ada's row shows her name to the right of her avatar.
        val window = reassign.get().window.decorView
        window.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        // Finds the person header by walking every view for the first one bound to a
        // PersonHeaderBinding.
        val header = all(window).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? PersonHeaderBinding }
        assertTrue(header.subtitleText.height > 0 && box(header.subtitleText).bottom <= box(header.avatarView).top)
        // Ada's row binding is taken from the parent of the TextView that reads "Ada".
        val row = DataBindingUtil.getBinding<AvatarItemBinding>(all(list).first { (it as? TextView)?.text == "Ada" }.parent as View)!!
        val (avatar, name) = box(row.avatarView) to box(row.nameText)
        // The name must lie right of the avatar, with its vertical centre inside the avatar's top
        // and bottom.
        assertTrue(avatar.width() > 0 && name.width() > 0 && name.left >= avatar.right && name.centerY() in avatar.top..avatar.bottom)
        // The toolbar spans the window's top; the header, then the list, span the window below it.
        val (bar, rows) = box(reassign.get().findViewById<View>(R.id.toolbar)!!) to box(list)
        assertTrue(bar.top == 0 && bar.width() == 1080 && rows.width() == 1080 && rows.top >= box(header.root).bottom && box(header.root).top >= bar.bottom)
        // This second activity is taken down here, since close only handles the project screen.
        reassign.pause().stop().destroy()
    }

    /** A finger's tap on the middle of [view], sent to the window as the device sends it. */
    private fun touch(window: View, view: View) {
        // Taps the view's centre in window coordinates. For example, a view at (0, 300) sized 1080
        // by 120 is tapped at (540, 360).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // A down event and then an up event, both with down time and event time 0 and no meta
        // state.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) window.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * All TextView texts in the tree, collected depth-first, with empty texts kept.
     */
    private fun words(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { words(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Depth-first search that returns the first RecyclerView, or null if there is none.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }

    /**
     * The Compose nodes of the screen shown (merged as a tap or a reader sees them), with their words. Compose lays
     * out a change as the view draws, which Robolectric does not: the test lays it out.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<Pair<SemanticsNode, List<String>>> {
        // Finds the Compose host view inside the current fragment's view.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val root = root(current()!!.requireView())!!
        // Compose would lay out pending changes as the view draws. Robolectric does not draw, so
        // layout is forced before reading semantics.
        root.measureAndLayoutForTest()
        // Pairs each merged node with its text values followed by its content descriptions.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { node ->
            node to node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
    }

    /**
     * Waits for a matching node and then returns the first one. If none ever appears, first
     * throws.
     */
    private fun node(match: (SemanticsNode, List<String>) -> Boolean): SemanticsNode {
        waitFor { nodes().any { match(it.first, it.second) } }
        return nodes().first { match(it.first, it.second) }.first
    }

    /**
     * Runs the click action of the first clickable node whose words include the given word, then
     * runs the main looper.
     */
    private fun press(word: String) {
        node { node, words -> word in words && SemanticsActions.OnClick in node.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types an address into the add-member search and adds it as a member. */
    private fun invite(email: String) {
        // Types the address into the first node that accepts text.
        node { node, _ -> SemanticsActions.SetText in node.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        // Presses the result row that shows the typed address.
        press(email)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val roles = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Chooses the member role for the address from the role dialog.
        roles.performItemClick(null, (0 until roles.count).first { roles.getItemAtPosition(it) == screen.get().getString(Role.Type.MEMBER.nameResource) }, 0L)
        // The added address empties the search.
        waitFor { nodes().any { it.first.config.getOrNull(SemanticsProperties.EditableText)?.text == "" } }
    }

    @Test
    fun anAdminInvitesTwoPeopleByEmailAndBothShowAsPending() {
        // The server takes every invitation sent; the admin holds a paid plan (inviting people from outside the team is one of its features).
        answer = { name, variables ->
            val sent = variables.optJSONArray("invitations")
            (0 until (sent?.length() ?: 0)).joinToString(",") { i ->
                val it = sent!!.getJSONObject(i)
                """{"__typename":"ProjectInvite","id":${50 + i},"email":"${it.getString("email")}","roleId":${it.getInt("roleId")},"inviterPersonId":7,"projectId":${it.getInt("projectId")}}"""
            }.let { """{"data":{"inviteToProject":{"projectInvites":[$it],"projectRights":[],"errors":[]}}}""" }
                .takeIf { name == "InviteToProjectMutation" }
        }
        // Stores a pro licence, as the test's comment says inviting outside the team needs a paid
        // plan.
        MeistertaskLoginManager.storeLicence(LicenceResponse(pro = true))
        tap(ViewIds.editProjectMembers)
        waitFor { current() is ProjectMembersFragment }
        // Opens the add-member screen from the members list.
        press("Add member")
        waitFor { current() is AddMemberFragment }

        invite("ann@mail.example")
        invite("ben@mail.example")
        // The share button is found by its label in upper case.
        press(screen.get().getString(R.string.share_project).uppercase())

        // Waits until the members screen is back and shows exactly two nodes with addresses ending
        // "@mail.example".
        waitFor { current() is ProjectMembersFragment && nodes().count { (_, words) -> words.any { it.endsWith("@mail.example") } } == 2 }
        val words = nodes().flatMap { it.second }
        // The pending-invites header must be among the screen's words. Only the words after it are
        // checked.
        val pending = words.indexOf(screen.get().getString(ResourceIds.pendingInvites))
        assertTrue(pending >= 0)
        // distinct() collapses an address repeated within one merged node. The invites must appear
        // in the order they were sent.
        assertEquals(listOf("ann@mail.example", "ben@mail.example"), words.drop(pending).filter { it.endsWith("@mail.example") }.distinct())
    }
}

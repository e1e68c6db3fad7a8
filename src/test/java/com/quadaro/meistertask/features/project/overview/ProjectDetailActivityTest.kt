/*
 * Robolectric tests for the project board screen and the screens it opens. openProject signs user
 * 7 in, stores one active project with two sections, "Open" (10) and "Done" (11), and one task
 * (100) in "Open", then opens the board and waits until the pager holds its pages. Tests reach the
 * screen through section view models keyed by section id, clicks, menu items and forced layouts.
 * They check started intents, stored rows and positions in the window. Posted work only runs when
 * a test idles the main looper, so waitFor polls, and close must idle after destroying the screen
 * so the next test starts clean.
 */
package com.quadaro.meistertask.features.project.overview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.filter.adapter.ProjectFilterAdapter
import com.quadaro.meistertask.features.project.filter.ui.ProjectFilterBottomSheet
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.view.LabelView
import app.tasktile.TaskTileView
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.ProjectFilter
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ProjectDetailActivityTest {

    /**
     * The application under test; shadowOf(app) reads the intents of the activities the screen
     * starts, one per nextStartedActivity call.
     */
    private val app = startMeistertask()
    /**
     * Set in openProject and torn down in close, so each test gets a fresh board.
     */
    private lateinit var screen: ActivityController<ProjectDetailActivity>
    /**
     * The board's pager: one page per section, then for an admin a page that adds a section, so
     * three pages here.
     */
    private lateinit var pager: ViewPager2

    /** A signed-in user opens a synced project with two sections, as the project list opens it. */
    @Before
    fun openProject() {
        // Signs in: a token is saved, the session is refreshed with it, and user 7 is made
        // current; the assignee filter test assigns a task to this same id.
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // Rows are written straight to the app's database, each save asserted, so a failed insert
        // fails the setup rather than a later assertion.
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value; setFullySynced(true) }.save(db))
        // The index gives "Open" sequence 0.0 and "Done" 1.0, the page order and the order the
        // section move tests start from.
        listOf(10L to "Open", 11L to "Done").forEachIndexed { i, (id, title) ->
            assertTrue(Section().apply { remoteId = id; name = title; projectId = 1L; sequence = i.toDouble(); colorHex = "3d82de"; setStatus(Section.SectionStatus.Active) }.save(db))
        }
        // The only task is actionable and sits in section 10, so section 11 starts empty.
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))

        // setup() runs the activity through create, start and resume, with an intent for project
        // 1.
        screen = Robolectric.buildActivity(ProjectDetailActivity::class.java, ProjectDetailActivity.createProjectIntent(app, 1L)).setup()
        pager = screen.get().findViewById(ViewIds.viewPager)!!
        // The pages arrive after setup returns; waiting for more than one keeps tests from reading
        // a pager that is still empty.
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
    }

    /** The user manager outlives the test; the next test starts logged out. */
    @After
    fun close() {
        // A click blocks every debounced view until its reset runs on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Tears the board down in lifecycle order before the looper runs what its teardown posted.
        screen.pause().stop().destroy()
        // The closed board's collectors of the shared model-change notifier end as the looper runs
        // what was posted to them: the looper's queue is dropped after a test, and a collector left
        // resumed but never run holds up every later change event.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Polls up to 500 times, 20 ms apart, so about 10 seconds at most; it returns quietly when
     * time runs out, and the assertion after it reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            // The main looper only runs posted work when idled, so each round runs it before
            // checking.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun openingAProjectShowsItsSectionsAndTasks() {
        // A page per section, and for an admin the page that adds one; the first lists its task.
        assertEquals(3, pager.adapter?.itemCount)
        // The key "10" is section 10's id as text, fetched from the activity's ViewModelStore; the
        // assertions read the tiles from this instance.
        val open = ViewModelProvider(screen.get())["10", ProjectSectionViewModel::class.java]
        waitFor { open.taskTiles.value != null }
        assertEquals(listOf(100L), open.taskTiles.value!!.map { it.taskId })
    }

    /**
     * Null until the section's tiles have been posted, an empty list when the section has none,
     * else the task ids in tile order.
     */
    private fun tiles(sectionId: Long): List<Long>? =
        ViewModelProvider(screen.get())[sectionId.toString(), ProjectSectionViewModel::class.java].taskTiles.value?.map { it.taskId }

    /**
     * Every view under v in depth-first order, v itself first, so tests find views by type or text
     * without ids.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theAddButtonStartsATaskInTheShownSectionAndATileOpensItsTask() {
        val add = screen.get().findViewById<View>(ViewIds.addTaskButton)!!
        // The button may show only after the board has loaded, so the click waits for it.
        waitFor { add.visibility == View.VISIBLE }
        add.performClick()
        // Each call takes the next started intent off the queue; here it is the one the add button
        // started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, started.component?.className)
        // Page 0 is shown, so the new task goes to its section, 10.
        assertEquals(10L, started.getLongExtra("sectionId", -1L))

        val root = screen.get().findViewById<View>(android.R.id.content)!!
        var tile: TaskTileView? = null
        waitFor { tiles(10L) == listOf(100L) }
        // Each round advances the clock a 16 ms frame and forces a 480 by 800 layout, since the
        // pager only builds its page views once measured and laid out.
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            tile = views(pager).filterIsInstance<TaskTileView>().firstOrNull()
            tile != null
        }
        // The tile is as tall as its content: several fit on the page.
        assertTrue(tile!!.height < 200)
        // The first view with a click listener in pre-order, which is the tile itself if it has
        // one.
        views(tile!!).first { it.hasOnClickListeners() }.performClick()
        assertEquals(100L, shadowOf(app).nextStartedActivity.getLongExtra("taskId", -1L))
    }

    /** In a phone's window the section's tiles lie below its header, at the page's width; the add button shows its plus. */
    @Test
    fun inAPhonesWindowTheTilesLieBelowTheSectionHeader() {
        // The whole window is laid out at 1080 by 1920 pixels, a phone's size, so positions can be
        // compared.
        val window = screen.get().window.decorView
        var tile: TaskTileView? = null
        waitFor {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            window.layout(0, 0, 1080, 1920)
            tile = views(pager).filterIsInstance<TaskTileView>().firstOrNull()
            tile != null
        }
        // The section's name text sits in the header row, taken as its parent.
        val header = views(pager).first { it is TextView && it.text.toString() == "Open" }.parent as View
        // A view's y in window coordinates; index 1 of getLocationInWindow's result.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(top(tile!!) >= top(header) + header.height)
        // The tile fills the full 1080 pixel width of the page.
        assertEquals(1080, tile!!.width)
        assertTrue(screen.get().findViewById<android.widget.ImageView>(ViewIds.addTaskButton)!!.drawable != null)
    }

    /** In a phone's window a section without tasks says so below its header, with its picture; one with tasks does not. */
    @Test
    fun inAPhonesWindowAnEmptySectionSaysHowToAddATask() {
        val window = screen.get().window.decorView
        // Takes the section name's text, then goes up two parents to its page; null while no text
        // matches.
        fun page(section: String) = views(pager).firstOrNull { it is TextView && it.text.toString() == section }?.parent?.parent as ViewGroup?
        fun shown(page: View) = views(page).filter { it is TextView && it.text.toString() == "No tasks in this section" && it.isShown }
        waitFor { tiles(10L) == listOf(100L) }
        assertEquals(emptyList<View>(), shown(page("Open")!!))
        // Turns to "Done" at once, without a smooth scroll.
        pager.setCurrentItem(1, false)
        waitFor {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            window.layout(0, 0, 1080, 1920)
            // The "Done" page may not exist until a layout builds it, so page() returns null and
            // the loop goes on.
            page("Done")?.let(::shown)?.isNotEmpty() == true
        }
        val page = page("Done")!!
        val header = views(page).first { it is TextView && it.text.toString() == "Done" }.parent as View
        val words = shown(page).single()
        // The one image that is a direct child of the page; single fails when there are none or
        // several.
        val picture = views(page).filterIsInstance<android.widget.ImageView>().single { it.parent === page }
        val description = views(page).first { it is TextView && it.text.contains("add one") }
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // Stacked top to bottom: header, picture, words, then the description, each with a size
        // above zero.
        assertTrue(picture.isShown && top(picture) >= top(header) + header.height && picture.width > 0 && picture.height > 0 && picture.drawable != null)
        assertTrue(top(words) >= top(picture) + picture.height && words.height > 0)
        assertTrue(description.isShown && top(description) >= top(words) + words.height && description.height > 0)
    }

    @Test
    fun aTaskDroppedInAnotherSectionIsStoredThereAndShownCompletedOnceDone() {
        waitFor { tiles(10L) != null }
        // Asks section 11's view model to take task 100 at position 0, as a drop at the top of
        // "Done" does.
        ViewModelProvider(screen.get())["11", ProjectSectionViewModel::class.java].changeTaskSequence(0, 100L)
        waitFor { tiles(10L) == emptyList<Long>() && tiles(11L) == listOf(100L) }
        assertEquals(listOf(100L), tiles(11L))
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The task's stored section column; use closes the cursor after its first row is read.
        assertEquals(11L, db.rawQuery("SELECT sectionID_remoteId FROM `Task` WHERE remoteId = 100", null).use { it.moveToFirst(); it.getLong(0) })

        // Completed in its detail, the task stays on the board, marked done.
        runBlocking { TaskRepository.instance.loadById(100L) }!!.apply { status = Task.TaskStatus.Completed.value }.save()
        val done = ViewModelProvider(screen.get())["11", ProjectSectionViewModel::class.java]
        // Same key, so the same view model the drop test used; it waits for the tile's header to
        // turn completed.
        waitFor { done.taskTiles.value?.singleOrNull()?.header?.isCompleted == true }
        assertEquals(true, done.taskTiles.value?.single()?.header?.isCompleted)
    }

    /** A tile bound again with its task open, as a recycled tile is, no longer says the task is done. */
    @Test
    fun aTileReboundWithAnOpenTaskDropsTheCompletedLabel() {
        val section = ViewModelProvider(screen.get())["10", ProjectSectionViewModel::class.java]
        waitFor { section.taskTiles.value?.singleOrNull() != null }
        // Kept while the task is still open, to bind again later as a recycled tile would be.
        val open = section.taskTiles.value!!.single()
        runBlocking { TaskRepository.instance.loadById(100L) }!!.apply { status = Task.TaskStatus.Completed.value }.save()
        waitFor { section.taskTiles.value?.singleOrNull()?.header?.isCompleted == true }
        val assets = ThemeSettings()
        // A tile made on its own, outside the pager, bound to the completed task's data.
        val tile = TaskTileView.create(screen.get()).apply { bindTask(section.taskTiles.value!!.single(), assets) }
        fun texts() = views(tile).filterIsInstance<TextView>().map { it.text.toString() }
        // The list of texts is the failure message, so a failed check shows what the tile held.
        assertTrue(texts().toString(), assets.completedLabel in texts())

        tile.bindTask(open, assets)
        assertFalse(texts().toString(), assets.completedLabel in texts())
    }

    /** A tile's tags of different colours each show their own colour. */
    @Test
    fun aTilesTagsShowTheirOwnColours() {
        waitFor { tiles(10L) != null }
        // Two tags of different colours, 5 and 6, linked to task 100 by task labels 50 and 60.
        listOf(5L to "d93651", 6L to "3d82de").forEach { (id, colour) ->
            Label().apply { remoteId = id; name = "Tag $id"; color = colour; projectId = 1L }.save()
            TaskLabel().apply { remoteId = id * 10; labelId = id; taskId = 100L }.save()
        }
        // Saves task 100 unchanged; the wait below expects its tile then to carry both tags.
        runBlocking { TaskRepository.instance.loadById(100L) }!!.save()
        val open = ViewModelProvider(screen.get())["10", ProjectSectionViewModel::class.java]
        waitFor { open.taskTiles.value?.singleOrNull()?.tags?.size == 2 }

        val root = screen.get().findViewById<View>(android.R.id.content)!!
        var tags = emptyList<LabelView>()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            // Sorted by text, "Tag 5" before "Tag 6", so the order matches the colour list below.
            tags = views(pager).filterIsInstance<LabelView>().sortedBy { it.text.toString() }
            tags.size == 2
        }
        // Each tag's colour is read as the default colour of its GradientDrawable background.
        assertEquals(listOf(Color.parseColor("#d93651"), Color.parseColor("#3d82de")), tags.map { (it.background as GradientDrawable).color!!.defaultColor })
    }

    @Test
    fun anAssigneeFilterShowsOnlyTheirTasksAndHidesTheAddButton() {
        waitFor { tiles(10L) != null }
        // Task 101 is assigned to user 7, the current user, so the filter keeps it and drops task
        // 100.
        Task().apply { remoteId = 101L; name = "Book the room"; setSectionId(10L); status = Task.TaskStatus.Actionable.value; assigneeID = 7L }.save()
        waitFor { tiles(10L)?.size == 2 }
        // The board's view model under its default class key.
        val detail = ViewModelProvider(screen.get())[ProjectDetailViewModel::class.java]
        // What the filter sheet does when a person is picked.
        detail.filterState.setAssigneeId(7L)
        // The picked assignee only takes effect once applied.
        detail.applyFilter()
        waitFor { tiles(10L) == listOf(101L) }
        assertEquals(listOf(101L), tiles(10L))
        // With a filter active the add button is gone, not just hidden.
        assertEquals(View.GONE, screen.get().findViewById<View>(ViewIds.addTaskButton)!!.visibility)
    }

    @Test
    fun theMenuOpensSearchAndTheSectionEditor() {
        // Clicks the item in the activity's options menu, as a tap on the toolbar would.
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuSearch)
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuAddSection)
        // The new section goes after the shown one.
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("extraPosition", -1))
    }

    /** Search finds the task by a word of its title under a results header; a tap on it opens the task. */
    @Test
    fun searchFindsATaskUnderTheResultsHeaderAndOpensIt() {
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuSearch)
        // The search screen is built from the intent the menu item started.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val root = search.get().window.decorView
        // Only types the query; false means it is not submitted.
        views(root).filterIsInstance<SearchView>().single().setQuery("Write", false)
        fun texts() = views(root).filterIsInstance<TextView>().map { it.text.toString() }
        waitFor { "Write the plan" in texts() }
        assertTrue(texts().toString(), "Results" in texts() && "No results" !in texts())
        // In a phone's window the results lie below the toolbar, so they leave its search field free.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // The y in the window of the view with the given id.
        val top = { id: Int -> IntArray(2).also { root.findViewById<View>(id)!!.getLocationInWindow(it) }[1] }
        assertTrue(top(com.quadaro.meistertask.R.id.recyclerView) >= top(com.quadaro.meistertask.R.id.toolbar) + root.findViewById<View>(com.quadaro.meistertask.R.id.toolbar)!!.height)
        views(root).first { it is TextView && it.text.toString() == "Write the plan" }
            .let { text -> generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        assertEquals(100L, shadowOf(app).nextStartedActivity.getLongExtra("taskId", -1L))
        // close only tears down the board, so the search screen is torn down here.
        search.pause().stop().destroy()
    }

    @Test
    fun theLastPagesButtonOpensTheSectionEditorForTheProject() {
        // Page 2 comes after the two sections: the add-section page.
        pager.setCurrentItem(2, false)
        waitFor { pager.findViewById<View>(ViewIds.sectionAddTaskButton) != null }
        val add = pager.findViewById<android.widget.Button>(ViewIds.sectionAddTaskButton)!!
        // Only the pager is laid out, 480 by 744, which is enough to give the button a height.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(744, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 480, 744)
        // The button shows below the page's header and says what it does.
        assertTrue(add.height > 0)
        assertEquals("Add section", add.text.toString())
        add.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(EditSectionActivity::class.java.name, started.component?.className)
        // The editor opens for project 1, not for a section.
        assertEquals(1L, started.getLongExtra("extraProjectId", -1L))
    }

    @Test
    fun withTheOverviewOpenTheSectionHeaderOpensTheShownSectionsEditor() {
        // The pager's first child is its RecyclerView; position 0 holds the first page, the "Open"
        // section.
        waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) != null }
        val header = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val edit = header.findViewById<View>(ViewIds.editSectionButton)!!
        // The edit button has no listener until the check box is tapped.
        assertFalse(edit.hasOnClickListeners())

        // The looper is idled so the check box's change reaches the header before the edit button
        // is tapped.
        header.findViewById<View>(R.id.checkBox)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        edit.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EditSectionActivity::class.java.name, started.component?.className)
        // The editor opens for the shown section, 10.
        assertEquals(10L, started.getLongExtra("extraSectionId", -1L))
    }

    @Test
    fun theFilterItemOpensTheFilterSheet() {
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuFilter)
        shadowOf(Looper.getMainLooper()).idle()
        // The menu item puts the filter sheet into its container and opens it fully.
        assertTrue(screen.get().supportFragmentManager.findFragmentById(ViewIds.filterBottomSheetContainer) is ProjectFilterBottomSheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(screen.get().findViewById<View>(ViewIds.filterBottomSheetContainer)!!.parent as View).state)

        // The person rows are as tall as their content; the tab that says "due dates" turns to their page and shows as selected.
        val sheet = screen.get().supportFragmentManager.findFragmentById(ViewIds.filterBottomSheetContainer)!!.requireView()
        // Lays the sheet out at 480 by 800 each call, then takes the parent of the "Unassigned"
        // text as its row; null while the row is not there yet.
        fun row() = sheet.run { measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); layout(0, 0, 480, 800) }
            .let { views(sheet).firstOrNull { (it as? android.widget.TextView)?.text == "Unassigned" }?.parent as View? }
        waitFor { row() != null }
        assertTrue(row()!!.height < 100)
        // Each person row reads avatar, name, check box from start to end, on one line.
        val (avatar, name, box) = (0 until 3).map { (row() as ViewGroup).getChildAt(it) }
        assertTrue(avatar is com.quadaro.meistertask.view.AvatarView && (name as TextView).text == "Unassigned" && box is android.widget.CheckBox)
        // Each view has a width and overlaps the name's vertical span, and each ends before the
        // next one starts.
        assertTrue(listOf(avatar, name, box).all { it.width > 0 && it.top < name.bottom && it.bottom > name.top } && avatar.right <= name.left && name.right <= box.left)
        val filters = views(sheet).filterIsInstance<ViewPager2>().single()
        // The tab is found by its content description, not by an id.
        val dueDates = views(sheet).single { it.contentDescription == "due dates" }
        dueDates.performClick()
        // The due dates tab turns the filter pager to its page at index 3.
        waitFor { filters.currentItem == 3 }
        assertEquals(3, filters.currentItem)
        // Only the tapped tab shows as selected.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(dueDates), views(sheet).filter { it is android.widget.ImageButton && it.isSelected })
        // In a phone's window the tabs lie side by side, each showing its image, above the filter's page.
        screen.get().window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val tabs = views(sheet).filter { it is android.widget.ImageButton && it.isShown }.map { it as android.widget.ImageButton }
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        // Five shown tabs, all at the same y and each at a different x, so they lie in one row.
        assertTrue(tabs.size == 5 && tabs.map { at(it)[1] }.distinct().size == 1 && tabs.map { at(it)[0] }.distinct().size == tabs.size)
        // The filter pager starts at or below the bottom of the tabs.
        assertTrue(tabs.all { it.drawable != null } && at(filters)[1] >= at(dueDates)[1] + dueDates.height)
    }

    @Test
    fun filtersAppliedAgainKeepTheirScheduleAndStatus() {
        // What the filter sheet does with the active filters when it is built again.
        val adapter = ProjectFilterAdapter(true, false, false)
        val picked = mutableListOf<Any?>()
        // Both listeners record every pick, so any repeat shows up in the list.
        adapter.getScheduleAdapter()!!.setOnTypeSelectedListener { picked += it }
        adapter.getTaskStatusAdapter().setOnStatusSelectedListener { picked += it }
        val active = listOf(ProjectFilter.TaskSchedule(ProjectFilter.TaskSchedule.Type.SCHEDULED), ProjectFilter.TaskStatus(ProjectFilter.TaskStatus.Type.OPEN))
        // Applied twice with the same filters, the expected list holds each type once, so the
        // second apply must not pick them again.
        repeat(2) { adapter.applyActiveFilters(active) }
        assertEquals(listOf(ProjectFilter.TaskSchedule.Type.SCHEDULED, ProjectFilter.TaskStatus.Type.OPEN), picked)
    }

    @Test
    fun movingASectionInTheOverviewStoresTheNewOrder() {
        // Moves position 0 to 1; with sequences 0.0 and 1.0 the stored order turns from 10, 11 to
        // 11, 10.
        ViewModelProvider(screen.get())[ProjectDetailViewModel::class.java].saveNewSectionsOrder(0, 1)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Section ids in stored order, read until the cursor runs out.
        fun order() = db.rawQuery("SELECT `remoteId` FROM `Section` ORDER BY `sequence`", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        waitFor { order() == listOf(11L, 10L) }
        assertEquals(listOf(11L, 10L), order())
    }

    @Test
    fun movingASectionTwiceStoresTheOrderOfTheSecondMove() {
        val detail = ViewModelProvider(screen.get())[ProjectDetailViewModel::class.java]
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        fun order() = db.rawQuery("SELECT `remoteId` FROM `Section` ORDER BY `sequence`", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        // The first move turns 10, 11 into 11, 10.
        detail.saveNewSectionsOrder(0, 1)
        waitFor { order() == listOf(11L, 10L) }
        // The second drag starts from the order the first one left.
        detail.saveNewSectionsOrder(0, 1)
        // Moving position 0 to 1 again swaps the pair back to 10, 11.
        waitFor { order() == listOf(10L, 11L) }
        assertEquals(listOf(10L, 11L), order())
    }
}

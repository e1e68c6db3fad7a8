package com.quadaro.meistertask.features.project.overview

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.filter.ui.ProjectFilterBottomSheet
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ProjectDetailActivityTest {

    private val app = startMeistertask()
    private lateinit var screen: ActivityController<ProjectDetailActivity>
    private lateinit var pager: ViewPager2

    /** A signed-in user opens a synced project with two sections, as the project list opens it. */
    @Before
    fun openProject() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        listOf(10L to "Open", 11L to "Done").forEachIndexed { i, (id, title) ->
            assertTrue(Section().apply { remoteId = id; name = title; projectId = 1L; sequence = i.toDouble(); colorHex = "3d82de"; setStatus(Section.SectionStatus.Active) }.save(db))
        }
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))

        screen = Robolectric.buildActivity(ProjectDetailActivity::class.java, ProjectDetailActivity.createProjectIntent(app, 1L)).setup()
        pager = screen.get().findViewById(ViewIds.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) > 1 }
    }

    /** The user manager outlives the test; the next test starts logged out. */
    @After
    fun close() {
        screen.pause().stop().destroy()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun openingAProjectShowsItsSectionsAndTasks() {
        // A page per section, and for an admin the page that adds one; the first lists its task.
        assertEquals(3, pager.adapter?.itemCount)
        val open = ViewModelProvider(screen.get())["10", ProjectSectionViewModel::class.java]
        waitFor { open.taskTiles.value != null }
        assertEquals(listOf(100L), open.taskTiles.value!!.map { it.taskId })
    }

    @Test
    fun theLastPagesButtonOpensTheSectionEditorForTheProject() {
        pager.setCurrentItem(2, false)
        waitFor { pager.findViewById<View>(ViewIds.sectionAddTaskButton) != null }
        pager.findViewById<View>(ViewIds.sectionAddTaskButton)!!.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(EditSectionActivity::class.java.name, started.component?.className)
        assertEquals(1L, started.getLongExtra("extraProjectId", -1L))
    }

    @Test
    fun theFilterItemOpensTheFilterSheet() {
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuFilter)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentById(ViewIds.filterBottomSheetContainer) is ProjectFilterBottomSheet)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(screen.get().findViewById<View>(ViewIds.filterBottomSheetContainer)!!.parent as View).state)
    }

    @Test
    fun movingASectionInTheOverviewStoresTheNewOrder() {
        ViewModelProvider(screen.get())[ProjectDetailViewModel::class.java].saveNewSectionsOrder(0, 1)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        fun order() = db.rawQuery("SELECT `remoteId` FROM `Section` ORDER BY `sequence`", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        waitFor { order() == listOf(11L, 10L) }
        assertEquals(listOf(11L, 10L), order())
    }
}

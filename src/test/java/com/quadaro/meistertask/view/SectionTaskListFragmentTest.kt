package com.quadaro.meistertask.view

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.viewmodel.SectionTaskListViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.picasso.PicassoProvider
import db.config.AppDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A section's page of the older project board lists the section's open and completed tasks. */
@RunWith(RobolectricTestRunner::class)
class SectionTaskListFragmentTest {

    private lateinit var window: ActivityController<Activity>

    @After
    fun close() {
        if (::window.isInitialized) window.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun theSectionPageListsTheSectionsTasks() {
        val app = startMeistertask()
        // Android starts the providers the manifest declares (Robolectric leaves them to the test):
        // Picasso's hands it the context the task cards load their pictures with.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quadaro.meistertask.com.squareup.picasso")
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch" }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Section().apply { remoteId = 11L; name = "Done"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))
        assertTrue(Task().apply { remoteId = 101L; name = "Book the room"; setSectionId(10L); status = Task.TaskStatus.Completed.value }.save(db))
        assertTrue(Task().apply { remoteId = 102L; name = "Old plan"; setSectionId(10L); status = Task.TaskStatus.Archived.value }.save(db))
        assertTrue(Task().apply { remoteId = 103L; name = "Celebrate"; setSectionId(11L); status = Task.TaskStatus.Actionable.value }.save(db))

        // The page's host, the older project board, is a support-library AppCompatActivity, which
        // cannot start in this build (AndroidX's appcompat layouts stand under the support
        // library's names): the page gets the view model its createViewModel makes for that host.
        val touches = View.OnTouchListener { _, _ -> false }
        val fragment = SectionTaskListFragment.createTaskListFragmentForSection(10L, touches)
        fragment.mTaskListViewModel = SectionTaskListViewModel(null, Robolectric.buildActivity(AppCompatActivity::class.java).get(), 10L, touches)
        val list = fragment.onCreateView(LayoutInflater.from(app), null, null) as RecyclerView
        // Shown in a window, where the page's binding runs.
        window = Robolectric.buildActivity(Activity::class.java).setup()
        window.get().setContentView(list)
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The task cards, each by the texts it shows.
        fun cards(): List<List<String>> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { texts(list.getChildAt(it)) }
        }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cards().size >= 2) break
            Thread.sleep(20)
        }

        // The open and the completed task of the section, not its archived one nor another section's.
        val cards = cards()
        assertEquals(2, cards.size)
        assertTrue(cards.any { "Write the plan" in it } && cards.any { "Book the room" in it })
    }
}

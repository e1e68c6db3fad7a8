/*
 * Saves a project where users 7 and 8 both hold role 1, named admin, on project 1, plus task 40 in
 * section 10. A WatchingListViewModel for task 40 fills a RecyclerView and must list both members.
 * Selecting member 8 must create a TaskSubscription for person 8 on task 40, and selecting member
 * 8 again must remove it. The app starts once per test instance through the field initializer, and
 * waitFor polls the database or the adapter between steps because those changes arrive
 * asynchronously.
 */
package com.quadaro.meistertask.viewmodel

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.view.taskdetail.WatchingFragment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.util.MeistertaskUserManager
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old watchers list: a project admin taps a member to watch the task, and again to stop. */
@RunWith(RobolectricTestRunner::class)
class WatchingListViewModelTest {

    /**
     * Starts the app when the test instance is created, before the test body runs.
     */
    private val app = startMeistertask()

    /**
     * Polls for up to 10 seconds, draining the main looper every 10 ms; on a timeout it returns
     * quietly and the assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anAdminTapsAMemberToWatchTheTaskAndAgainToStop() {
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        Role().apply { remoteId = 1L; name = "admin" }.save(db)
        Project().apply { remoteId = 1L; name = "P" }.save(db)
        Section().apply { remoteId = 10L; name = "S"; projectId = 1L; status = 1 }.save(db)
        Task().apply { remoteId = 40L; name = "T"; setSectionId(10L) }.save(db)
        val member = Person().apply { remoteId = 8L; email = "member@example.com" }
        // Each person gets right id 100 plus their own id, so 107 and 108, both with role 1 on
        // project 1.
        listOf(Person().apply { remoteId = 7L; email = "admin@example.com" }, member).forEach { person ->
            person.save(db)
            ProjectRight().apply { remoteId = 100L + person.remoteId; personId = person.remoteId; projectId = 1L; roleId = 1L }.save(db)
        }
        val viewModel = WatchingListViewModel(WatchingFragment(), 40L, false)
        val list = RecyclerView(app)
        viewModel.setupRecyclerView(list)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount) // an admin picks from all project members

        // A first selection of a person who is not watching adds their subscription.
        viewModel.onPersonSelected(member)
        waitFor { SQLite.select().from(TaskSubscription::class.java).queryList().isNotEmpty() }
        assertEquals(listOf(8L to 40L), SQLite.select().from(TaskSubscription::class.java).queryList().map { it.personId to it.taskId })

        // Selecting the same person again removes that subscription, leaving the table empty.
        viewModel.onPersonSelected(member)
        waitFor { SQLite.select().from(TaskSubscription::class.java).queryList().isEmpty() }
        assertEquals(0, SQLite.select().from(TaskSubscription::class.java).queryList().size)
        viewModel.onDestroy()
    }
}

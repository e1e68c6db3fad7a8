package com.quadaro.meistertask.view.taskdetail

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingOverviewListViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.util.MeistertaskUserManager
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older task screen's sub-screens, whose host (a support-library activity) can't start in this build. */
@RunWith(RobolectricTestRunner::class)
class OlderTaskDetailTest {

    private val app = startMeistertask()

    @After
    fun close() = FlowManager.getDatabase(AppDatabase::class.java).reset()

    /** The screen asks a sub-screen for its bar's title as soon as it is put in, before it is attached. */
    @Test
    fun theWatchersScreenHasNoTitleUntilItIsAttached() {
        assertEquals(null, WatchingFragment.getInstance(100L, false).title)
    }

    /** An unsynced task's time tracking list, its screen stopped and started again, loads once the sync gives the task its id. */
    @Test
    fun anUnsyncedTasksTimeTrackingLoadsOnceTheTaskIsSyncedAfterTheScreenCameBack() {
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada" }.save(db)
        Task().apply { remoteId = 100L; name = "Write the plan" }.save(db)
        assertTrue(WorkInterval().apply { remoteId = 60L; taskId = 100L; personId = 7L; startedAt = 1.0e12; finishedAt = 1.0e12 + 600_000 }.save(db))
        val viewModel = TimeTrackingOverviewListViewModel(TimeTrackingFragment(), -5L, null)
        val list = RecyclerView(app)
        viewModel.setupRecyclerView(list)
        viewModel.onStart()
        viewModel.onStop()
        viewModel.onStart()

        // As the sync does once the server gave the task its id
        Meistertask.modelChangeNotificationCenter.moveListeners(Task::class.java, -5L, 100L)
        Meistertask.modelChangeNotificationCenter.dispatchAndReset()

        // The list's five fixed rows, then the card with Ada's row
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (list.adapter!!.itemCount == 9) break
            Thread.sleep(20)
        }
        assertEquals(9, list.adapter!!.itemCount)
        viewModel.onStop()
    }
}

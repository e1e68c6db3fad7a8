/*
 * Robolectric test of MyTaskTileModelRepositoryImpl on the app's DBFlow database. Rows are written
 * straight through MyTaskTileModel's adapter around the current time from DateHelper. Counts are
 * then read from the repository's flows for three filters, with the logged-in person id 7 supplied
 * by a LoginManager stub through PersonRepositoryImpl.
 */
package com.quadaro.shared.repository

import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.LoginManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** The home task overview counts the open tasks of the logged-in person (or pinned), by due date. */
@RunWith(RobolectricTestRunner::class)
class MyTaskTileModelRepositoryTest {

    @Before
    fun startDatabase() {
        // As Meistertask.initDatabase does
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * The person whose tasks count; id 7 matches most rows below.
     */
    private val me = object : LoginManager {
        override fun isLoggedIn() = true
        override fun getAuthToken(): String? = "token"
        override fun isUserPro() = false
        override suspend fun refreshSession() = Unit
        override fun getUserId(): Long? = 7L
    }

    @Test
    fun overviewCountsOpenTasksDueTodayOrLater() = runBlocking {
        // Rows go straight in through the model adapter, bypassing any repository.
        val adapter = FlowManager.getModelAdapter(MyTaskTileModel::class.java)
        val now = DateHelper.now()
        // Bumped before each save, so the seven rows get task ids 1 to 7.
        var id = 0L
        fun task(assignee: Long?, due: Double?, pin: Long? = null, status: Task.TaskStatus = Task.TaskStatus.Actionable) =
            adapter.save(MyTaskTileModel().apply { taskId = ++id; assigneeId = assignee; this.due = due; taskPinId = pin; this.status = status.value })
        task(7L, now - 60_000)
        // Halfway between now and the start of tomorrow, so still due later today.
        task(7L, (now + DateHelper.startOfTomorrow()) / 2)
        task(7L, DateHelper.startOfTomorrow() + 60_000)
        task(7L, null)
        // Assigned to person 8 but pinned, so it counts as one of mine.
        task(8L, now - 60_000, pin = 1L)
        // Person 8 without a pin: not counted.
        task(8L, now - 60_000)
        // Completed, so left out although assigned to 7.
        task(7L, now - 60_000, status = Task.TaskStatus.Completed)

        val repository = MyTaskTileModelRepositoryImpl(PersonRepositoryImpl(me))
        // ALL is 5, tasks 1 to 5: the pinned one and the one without a due date count, while tasks
        // 6 and 7 do not.
        assertEquals(5L, repository.countMyTasksByFilter(TaskOverviewFilter.ALL).first())
        // DUE_TODAY is 3, tasks 1, 2 and 5: due a minute ago counts as today; the null due date
        // counts in no date filter.
        assertEquals(3L, repository.countMyTasksByFilter(TaskOverviewFilter.DUE_TODAY).first())
        // DUE_LATER is 1, task 3 only; first() takes the flow's current value.
        assertEquals(1L, repository.countMyTasksByFilter(TaskOverviewFilter.DUE_LATER).first())
    }
}

/*
 * Checks that the time-tracking view model turns the work intervals of a LiveData of
 * TaskDetailData into a duration string. Before each test, a real database is set up and a
 * logged-out user manager is installed. The view model is given the input LiveData and the
 * lifecycle of a local owner that the test never moves to another state. The test observes
 * `duration` forever and records every emitted string, then sets two values in turn.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.task.detail.TaskDetailData
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** The time-tracking row of the task detail screen shows the time tracked on the task. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailAdapterTimeTrackingViewModelTest {

    /**
     * This owner exists only to supply a LifecycleRegistry. No lifecycle events are sent to it, so
     * it stays in its initial state.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        // Logged out; no Android keystore under Robolectric, so the token store is in memory
        val noToken = object : EncryptedPreferences {
            // The fake reports no token, saves nothing and always returns null.
            override fun hasToken() = false
            override fun saveToken(token: String) {}
            override fun getToken(): String? = null
            override suspend fun clear() {}
        }
        // The user manager is replaced with one built on the fake token store before FlowManager
        // is initialised.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(ApplicationProvider.getApplicationContext(), null, noToken))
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
     * The interval times are doubles, and the expected "01:02:05" below shows they are read as
     * milliseconds.
     */
    private fun interval(startedAt: Double, finishedAt: Double) = WorkInterval().also {
        it.startedAt = startedAt
        it.finishedAt = finishedAt
    }

    /**
     * The work intervals go in as the sixth argument, and the role is fixed at MEMBER.
     */
    private fun data(intervals: List<WorkInterval>) =
        TaskDetailData(null, null, Role.Type.MEMBER, null, null, intervals, true)

    @Test
    fun durationSumsTheWorkIntervalsAndIsEmptyWithoutTrackedTime() {
        val taskData = MutableLiveData<TaskDetailData>()
        val viewModel = TaskDetailAdapterTimeTrackingViewModel(taskData, owner.lifecycle)
        val shown = mutableListOf<String>()
        // `observeForever` does not depend on the owner's lifecycle, so every value `duration`
        // takes is recorded.
        viewModel.duration.observeForever { shown += it }

        // The first interval lasts 3,601,000 − 1,000 = 3,600,000 ms and the second lasts 125,000
        // ms. Together that is 3,725,000 ms, which is 1 h 2 min 5 s.
        taskData.value = data(listOf(interval(1_000.0, 3_601_000.0), interval(0.0, 125_000.0)))
        taskData.value = data(emptyList())

        // Each value set produced exactly one recorded string: the formatted sum, then "" for an
        // empty interval list.
        assertEquals(listOf("01:02:05", ""), shown)
    }
}

/*
 * Runs CreateTaskUseCaseImpl against a fresh database for each test. It creates a task from a
 * name, notes and section, then checks the stored fields, the actionable status and a zero
 * sequence. It also checks that a whitespace-only name yields null. startDatabase must run before
 * the test and closeDatabase after it, so every test starts from empty tables. Each use-case call
 * goes through onMainLooper.
 */
package com.quadaro.meistertask.home.usecase

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The home's task creation: a named task is created actionable in its section, a blank name creates nothing. */
@RunWith(RobolectricTestRunner::class)
class CreateTaskUseCaseTest {

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun closeDatabase() {
        // reset clears this test's database before destroy tears FlowManager down, so the next
        // init starts empty and no rows carry over between tests.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun createsAnActionableTaskInTheSectionAndNothingForABlankName() {
        val useCase: CreateTaskUseCase = CreateTaskUseCaseImpl(TaskRepository.instance)
        // The !! makes a null result fail right here rather than at the field checks below.
        val task = onMainLooper { useCase(CreateTaskUseCase.Params("Write report", "by Friday", 7L)) }!!

        assertEquals("Write report", task.name)
        assertEquals("by Friday", task.notes)
        assertEquals(7L, task.getSectionID())
        // The status is parsed into a set of flags, so this only asks that Actionable is among
        // them, not that it is the sole flag.
        assertTrue(Task.TaskStatus.parseTaskStatus(task.status).contains(Task.TaskStatus.Actionable))
        // The section holds no task yet, so the new one starts the order
        assertEquals(0.0, task.sequence, 0.0)

        // Two spaces count as blank: with the same section 7 the use case returns null instead of
        // a task.
        assertNull(onMainLooper { useCase(CreateTaskUseCase.Params("  ", null, 7L)) })
    }

    /** Async queries answer on the main thread: wait for them while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // The block runs on an IO coroutine so the test thread stays free to drive the main
        // looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Polls every 5 ms with no deadline, so a block that never completes keeps this loop
        // running.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is already complete here, so runBlocking only unwraps its value or rethrows
        // the block's exception.
        return runBlocking { result.await() }
    }
}

/*
 * Checks the task title view model against a real DBFlow database under Robolectric. Each test
 * gets a freshly initialised database, saves a task named "Draft", types through the view model's
 * text watcher and calls its onStop. It then reads the stored name straight from the `Task` table.
 * Saves finish asynchronously, so the reads poll while idling the main looper. The validity
 * callback records one verdict per typed text, and the last constructor lambda decides whether
 * onStop may save.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.repository.TaskRepository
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
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The title row of the task detail screen: typing is validated, and the title is stored on stop. */
@RunWith(RobolectricTestRunner::class)
class TaskTitleViewModelTest {

    /**
     * Used only as the argument to onStop; its registry is never moved through lifecycle states.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun startDatabase() {
        // Built per test, so the database configuration always carries the model notifier from
        // DbConfigFactory.create().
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
        // Reset before destroy, so the next test's init starts with no leftover rows or
        // configuration.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /** The name in the task's row, read past any model kept in memory. */
    private fun storedName(taskId: Long): String? =
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `name` FROM `Task` WHERE `remoteId` = ?", arrayOf(taskId.toString()))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    /** Saves run as async transactions: wait (up to two seconds) until the row holds [expected]. */
    private fun storedNameOnceSaved(taskId: Long, expected: String): String? {
        // Polls about two seconds (200 × 10 ms plus idle time) and returns early on a match. On
        // timeout it returns whatever is stored, so the assertion reports the actual name.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (storedName(taskId) == expected) return expected
            Thread.sleep(10)
        }
        return storedName(taskId)
    }

    @Test
    fun typedTitleIsValidatedStoredOnStopAndABlankOneRevertsToTheLastAccepted() {
        val task = TaskRepository.instance.createTask().apply { name = "Draft" }
        task.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase)
        val validity = mutableListOf<Boolean>()
        // Each text the watcher sees appends true or false to validity; the last lambda returns
        // true, allowing the save.
        val viewModel = TaskTitleViewModel(null, task, true, { validity += it }, { true })
        val watcher = viewModel.textWatcher

        // A whitespace-only title is rejected and "Final" accepted, giving [false, true].
        watcher.afterTextChanged(SpannableStringBuilder("  "))
        watcher.afterTextChanged(SpannableStringBuilder("Final"))
        assertEquals(listOf(false, true), validity)
        viewModel.onStop(owner)
        assertEquals("Final", storedNameOnceSaved(task.remoteId, "Final"))

        // A blank title after an accepted one leaves task.name at "Final", the last accepted
        // value, and stop stores that.
        watcher.afterTextChanged(SpannableStringBuilder(" "))
        viewModel.onStop(owner)
        assertEquals("Final", task.name)
        assertEquals("Final", storedNameOnceSaved(task.remoteId, "Final"))
    }

    @Test
    fun titleIsNotStoredOnceTheScreenMayNoLongerSave() {
        val task = TaskRepository.instance.createTask().apply { name = "Draft" }
        task.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase)
        // The last lambda returns false here, so onStop must not write the typed "Changed".
        val viewModel = TaskTitleViewModel(null, task, true, {}, { false })

        viewModel.textWatcher.afterTextChanged(SpannableStringBuilder("Changed"))
        viewModel.onStop(owner)

        // Waiting for "Changed" makes the full two seconds pass before reading, so "Draft" shows
        // nothing was saved in that window.
        assertEquals("Draft", storedNameOnceSaved(task.remoteId, "Changed"))
    }
}

/*
 * Saves a task, edits one of its time entries through the editor's view model, then polls the
 * database until the entry is stored. Times are milliseconds held as doubles. The entry runs from
 * hour 10 to hour 11, and one step up moves the end by a quarter hour, so the stored finishedAt
 * should be 11.25 hours, 40,500,000.
 */
package com.quadaro.meistertask.features.task.timetracking.edit

import android.os.Looper
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The time entry editor (TimeTrackingEditFragment): a step up adds a quarter hour, and save stores it. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackingEditViewModelTest {

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun aStepUpAddsAQuarterHourToTheSavedEntry() {
        startMeistertask()
        // Task 40 is stored first, as the entry's taskId refers to it.
        assertTrue(Task().apply { remoteId = 40L; name = "Write the post" }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        val hour = 3_600_000.0
        val interval = WorkInterval().apply { remoteId = 12L; taskId = 40L; startedAt = 10 * hour; finishedAt = 11 * hour }
        val viewModel = TimeTrackingEditViewModel(interval, false, null)

        viewModel.increaseDuration()
        // The empty callback ignores completion; the polling below looks for the row with remoteId
        // 12 instead.
        viewModel.saveWorkInterval {}
        fun stored() = SQLite.select().from(WorkInterval::class.java).where(WorkInterval_Table.remoteId.eq(12L)).querySingle()
        val deadline = System.currentTimeMillis() + 10_000
        while (stored() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(11.25 * hour, stored()?.finishedAt)
    }
}

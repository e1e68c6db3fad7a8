/*
 * Builds one work interval row per tap, clicks it and stops its timer, collecting what the row
 * reports to the chart listener. A finished interval and null, the add row, are expected to
 * report. A running interval, with no finishedAt, reports nothing, so the list reads finished,
 * then null.
 */
package com.quadaro.meistertask.features.task.timetracking

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel
import com.quadaro.shared.model.WorkInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeTrackingWorkIntervalViewModelTest {
    private val selected = mutableListOf<WorkInterval?>()
    private val listener = object : TimeTrackingWorkIntervalViewModel.ChartIntervalListener {
        override fun onIntervalSelected(personWorkInterval: WorkInterval?) {
            selected += personWorkInterval
        }
    }

    private fun tap(interval: WorkInterval?) {
        val row = TimeTrackingWorkIntervalViewModel(ApplicationProvider.getApplicationContext(), interval, listener, false)
        row.onClick(View(ApplicationProvider.getApplicationContext()))
        // Stopped after every click, whatever interval the row holds.
        row.stopTimer()
    }

    @Test
    fun finishedIntervalsAndTheAddRowOpenTheEditorRunningOnesDoNot() {
        val finished = WorkInterval().apply { startedAt = 1000.0; finishedAt = 2000.0 }
        val running = WorkInterval().apply { startedAt = 1000.0 }
        tap(finished)
        tap(running)
        tap(null)
        assertEquals(listOf(finished, null), selected)
    }
}

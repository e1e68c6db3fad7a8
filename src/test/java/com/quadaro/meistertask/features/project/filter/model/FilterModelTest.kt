/*
 * Checks FilterModel's due-date presets and its isFiltering rule. The ranges are compared in
 * milliseconds against the start of the current day from DateUtil.
 */
package com.quadaro.meistertask.features.project.filter.model

import com.quadaro.shared.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterModelTest {
    @Test
    fun dueDateRangesCountWholeDaysFromTheStartOfToday() {
        val today = DateUtil.startOfCurrentDayTs()
        val day = DateUtil.millisecondsPerDay
        // The comparison allows a 1000 ms tolerance; TOMORROW spans from today plus one day to
        // today plus two days.
        assertEquals(today + day, FilterModel.DueDate.TOMORROW.getRange().first, 1000.0)
        assertEquals(today + 2 * day, FilterModel.DueDate.TOMORROW.getRange().second, 1000.0)
        assertEquals(today - day, FilterModel.DueDate.YESTERDAY.getRange().first, 1000.0)
        // OVERDUE starts at exactly 0 and ends at the start of today.
        assertEquals(0.0, FilterModel.DueDate.OVERDUE.getRange().first, 0.0)
        assertEquals(today, FilterModel.DueDate.OVERDUE.getRange().second, 1000.0)
    }

    @Test
    fun onlyAssigneeTagsOrDueDateCountAsFiltering() {
        // hideCompleted is set, yet the model does not count as filtering until a tag is added.
        val model = FilterModel().apply { hideCompleted = true }
        assertFalse(model.isFiltering())
        model.addTagId(7L)
        assertTrue(model.isFiltering())
        model.removeTagId(7L)
        assertFalse(model.isFiltering())
    }
}

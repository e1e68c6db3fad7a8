/*
 * Runs the search view model against tasks saved to the database after `startMeistertask`, and
 * reads the results as the task ids held in `searchResults`. Results can arrive after the query
 * call returns, so each test polls: it idles the main looper and sleeps 5 ms until a condition
 * holds or ten seconds pass, and then asserts on whatever is there. The first test checks that a
 * two-letter query yields nothing and that "post" finds only the matching title. The second checks
 * that a task matched only through a checklist item is found alongside 25 matching titles.
 */
package com.quadaro.meistertask.features.search

import android.os.Looper
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.Task
import app.tasktile.current
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Task search: a query of three or more characters finds the stored tasks whose title holds it. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun aQueryFindsTheTasksWhoseTitleHoldsItAndTwoLettersSearchNothing() {
        val app = startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Task().apply { remoteId = 40L; name = "Write the post" }.save(db))
        assertTrue(Task().apply { remoteId = 41L; name = "Buy milk" }.save(db))
        val viewModel = SearchViewModel(null, TaskTileSettings.current(app))
        // This yields null while `searchResults` has no value yet, and `orEmpty` below treats that
        // null as no results.
        val found = { viewModel.searchResults.value?.taskEntities?.map { it.taskId } }

        viewModel.onSearchQueryChange("po")
        shadowOf(Looper.getMainLooper()).idle()
        // The first result is captured so the loop waits for the value to change from it, not
        // merely for it to become non-null.
        val before = found()
        assertTrue(before.orEmpty().isEmpty())
        viewModel.onSearchQueryChange("post")
        val deadline = System.currentTimeMillis() + 10_000
        // When the deadline passes, the loop just ends, and the assertion then reports the last
        // value seen.
        while (found() == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(listOf(40L), found())
    }

    @Test
    fun aChecklistItemIsFoundBesideTwentyFiveTitles() {
        val app = startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // All 25 titles, "Write post 1" to "Write post 25", contain the query.
        for (id in 1L..25L) assertTrue(Task().apply { remoteId = id; name = "Write post $id" }.save(db))
        assertTrue(Task().apply { remoteId = 41L; name = "Buy milk" }.save(db))
        assertTrue(Checklist().apply { remoteId = 50L; name = "Steps"; taskId = 41L }.save(db))
        // Task 41's own name, "Buy milk", does not contain "post", so the only way it can be found
        // is through checklist 50 and its item 51.
        assertTrue(ChecklistItem().apply { remoteId = 51L; name = "Post the letter"; checklistId = 50L }.save(db))
        val viewModel = SearchViewModel(null, TaskTileSettings.current(app))
        val found = { viewModel.searchResults.value?.taskEntities?.map { it.taskId } }

        viewModel.onSearchQueryChange("post")
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops as soon as there are at least 25 ids and does not wait for a 26th, so
        // task 41 has to be present by then.
        while (found().orEmpty().size < 25 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertTrue(found().orEmpty().contains(41L))
    }
}

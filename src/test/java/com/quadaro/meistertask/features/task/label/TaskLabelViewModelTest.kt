/*
 * Drives the task label view model against the real local database. Each test saves its project,
 * task and labels, hands the view model the task with admin permissions and calls one action. It
 * then polls a repository until the result is stored or ten seconds pass, because the view model
 * writes on its own schedule. The reset after each test empties the database for the next one.
 */
package com.quadaro.meistertask.features.task.label

import android.os.Looper
import app.task.detail.TaskDetailData
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.label.model.AddLabel
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.repository.LabelRepository2
import com.quadaro.shared.repository.TaskLabelRepositoryImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The task detail's label sheet: tapping a label the task lacks adds it to the task. */
@RunWith(RobolectricTestRunner::class)
class TaskLabelViewModelTest {

    @After
    fun closeDatabase() {
        // Runs after every test, pass or fail, so rows saved under fixed ids such as task 40 do
        // not carry into another test.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun aLabelTappedOnTheSheetIsAddedToTheTask() {
        startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val project = Project().apply { remoteId = 1L; name = "Launch" }
        val task = Task().apply { remoteId = 40L; name = "Write the post" }
        val label = Label().apply { remoteId = 5L; name = "Urgent"; projectId = 1L }
        // The && chain stops at the first failed save, and assertTrue then fails the test before
        // the view model sees a half-built store.
        assertTrue(project.save(db) && task.save(db) && label.save(db))
        val taskLabels = TaskLabelRepositoryImpl()
        val viewModel = TaskLabelViewModel(LabelRepository2(), taskLabels)
        viewModel.setPermissionsAndTask(
            PermissionData(Role.Type.ADMIN),
            TaskDetailData(task, project, Role.Type.ADMIN, null, null, emptyList(), false),
        )

        viewModel.toggleLabel(label)
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper runs work the view model posted there, and the short sleep gives
        // other threads time. The loop ends as soon as task 40 has any label, and a timeout shows
        // up as a wrong list in the assertion below.
        while (taskLabels.getTaskLabels(40L).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(listOf(5L), taskLabels.getTaskLabels(40L).map { it.labelId })
    }
    @Test
    fun aNamedNewLabelIsStoredInTheTasksProjectWithItsColourAndABlankNameMakesNone() {
        val app = startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val project = Project().apply { remoteId = 2L; name = "Launch" }
        val task = Task().apply { remoteId = 41L; name = "Write the post" }
        assertTrue(project.save(db) && task.save(db))
        val labels = LabelRepository2()
        val viewModel = TaskLabelViewModel(labels, TaskLabelRepositoryImpl())
        viewModel.setPermissionsAndTask(
            PermissionData(Role.Type.ADMIN),
            TaskDetailData(task, project, Role.Type.ADMIN, null, null, emptyList(), false),
        )

        // A name of a single space is expected to create nothing, while Blocked is stored in
        // project 2 with the colour passed here as a resource id. The final check compares that
        // colour with the stored hex text.
        viewModel.createLabel(app, AddLabel().apply { name = " " }, R.color.colorPrimary)
        viewModel.createLabel(app, AddLabel().apply { name = "Blocked" }, R.color.colorPrimary)
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { labels.loadLabelsForProject(2L) }.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val stored = runBlocking { labels.loadLabelsForProject(2L) }
        assertEquals(listOf("Blocked"), stored.map { it.name })
        assertEquals("1E88E5", stored.single().color)
    }
}

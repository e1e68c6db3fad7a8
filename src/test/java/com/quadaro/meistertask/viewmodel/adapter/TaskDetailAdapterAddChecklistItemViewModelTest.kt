/*
 * Checks that the add-checklist-item row, once given text and clicked, saves a new item into the
 * task's existing checklist after the old item and reports it to the listener once. Before each
 * test a DBFlow database is set up. After each test it is reset and FlowManager is destroyed, so
 * every test starts on an empty store. The test writes a project, section, task, checklist and one
 * item straight into the database, then drives the view model. It then polls the item table while
 * running the main looper until the background save has landed.
 */
package com.quadaro.meistertask.viewmodel.adapter

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

@RunWith(RobolectricTestRunner::class)
class TaskDetailAdapterAddChecklistItemViewModelTest {

    @Before
    fun startDatabase() {
        // The config is for AppDatabase under a fixed database name, with its model notifier taken
        // from DbConfigFactory.
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun closeDatabase() {
        // reset() has to run before destroy(), because getDatabase needs FlowManager still
        // initialised; together they leave nothing behind for the next test's init.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun typedItemGoesLastInTheTasksChecklist() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        Project().apply { remoteId = 1L; name = "P" }.save(db)
        Section().apply { remoteId = 10L; name = "S"; projectId = 1L; status = 1 }.save(db)
        val task = Task().apply { remoteId = 40L; name = "T"; setSectionId(10L) }.also { it.save(db) }
        Checklist().apply { remoteId = 50L; taskId = 40L; projectId = 1L }.save(db)
        // The old item's sequence of 15000.0 is its known position; the assertion sorts by
        // sequence, so the new item has to get a larger value to come second.
        ChecklistItem().apply { remoteId = 60L; name = "Old"; checklistId = 50L; sequence = 15000.0 }.save(db)
        val added = mutableListOf<Int>()
        // A dynamic proxy stands in for the listener. Every call returns null, and only
        // addChecklist records its first argument, so the test can see which index was reported.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnTaskEditRequestListener::class.java)) { _, method, args ->
            if (method.name == "addChecklist") added += args[0] as Int
            null
        } as OnTaskEditRequestListener

        val viewModel = TaskDetailAdapterAddChecklistItemViewModel(null, ApplicationProvider.getApplicationContext(), task, true, listener)
        viewModel.setCheckListItemText("New")
        viewModel.onClick(View(ApplicationProvider.getApplicationContext()))

        // save() without a database wrapper runs its transaction off the calling thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until two items exist or ten seconds pass, running the main looper's posted work
        // between checks. On timeout the loop just ends and the assertions below fail instead of
        // hanging.
        while (SQLite.select().from(ChecklistItem::class.java).queryList().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val items = SQLite.select().from(ChecklistItem::class.java).queryList().sortedBy { it.sequence }
        assertEquals(listOf("Old" to 50L, "New" to 50L), items.map { it.name to it.checklistId })
        // Exactly one addChecklist call, with index 0, is expected.
        assertEquals(listOf(0), added)
    }
}

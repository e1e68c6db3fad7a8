package com.quadaro.meistertask.features.project.archivedtasks

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.tasks.adapter2.AdapterItem
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.DbConfigFactory

/** Offline, the archived tasks of a project come from the database, under the title of their week (Monday to Sunday in the UK). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ArchivedTasksViewModelTest {

    private class NoPreferences : EncryptedPreferences {
        override fun hasToken() = false
        override fun saveToken(token: String) {}
        override fun getToken(): String? = null
        override suspend fun clear() {}
    }

    @Before
    fun startDatabase() {
        Meistertask.appContext = ApplicationProvider.getApplicationContext()
        MeistertaskUserManager.setInstance(MeistertaskUserManager(Meistertask.appContext, null, NoPreferences()))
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

    private fun millis(month: Int, day: Int): Double =
        Calendar.getInstance().apply { clear(); set(2026, month, day, 12, 0) }.timeInMillis.toDouble()

    @Test
    fun archivedTasksAreListedUnderTheirWeek() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch" }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Done"; projectId = 1L }.save(db))
        listOf(
            Triple(100L, Task.TaskStatus.Archived, millis(Calendar.JUNE, 3)),
            Triple(101L, Task.TaskStatus.Completed, millis(Calendar.JUNE, 3)),
            Triple(102L, Task.TaskStatus.Archived, millis(Calendar.JUNE, 30)),
        ).forEach { (id, status, updated) ->
            assertTrue(Task().apply {
                remoteId = id; name = "T$id"; setSectionId(10L); this.status = status.value; updatedAt = updated
            }.save(db))
        }

        val viewModel = ArchivedTasksViewModel(null, 1L)
        var items: List<AdapterItem>? = null
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            items = viewModel.archivedTasks.value
            if (items != null) break
            Thread.sleep(10)
        }

        val titles = items!!.filterIsInstance<AdapterItem.TitleItem>().map { it.title }
        assertEquals(listOf("Week 27, June 29 - July 5, 2026", "Week 23, June 1 - 7, 2026"), titles)
        assertEquals(listOf(102L, 100L), items!!.filterIsInstance<AdapterItem.ElveNexItem>().map { it.entity.taskId })
    }
}

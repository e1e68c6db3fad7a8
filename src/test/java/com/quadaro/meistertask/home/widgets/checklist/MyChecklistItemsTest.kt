/*
 * Checks that items added through CreateMyChecklistItemUseCaseImpl appear in the personal
 * checklist in the order they were added. It also checks that ReorderChecklistItemUseCaseImpl,
 * moving the last one to index 0, puts that item first. Each test gets a fresh database from
 * startDatabase and closeDatabase. The use cases and every read share the one repository field,
 * and awaitNames polls its listing until the expected names appear.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.meistertask.home.usecase.ReorderChecklistItemUseCaseImpl
import com.quadaro.shared.repository.PersonalChecklistItemRepositoryImpl
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** The home checklist widget's items: adding through its use case, reordering, listing from the personal checklist. */
@RunWith(RobolectricTestRunner::class)
class MyChecklistItemsTest {
    /**
     * Shared by both use cases and the reads, so writes and listings go to the same store.
     */
    private val repository = PersonalChecklistItemRepositoryImpl()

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
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Takes only the first emission of the observed listing, a snapshot of the names at that
     * moment.
     */
    private fun names() = runBlocking { repository.observeChecklistItems().first().map { it.name } }

    // Models are saved in an asynchronous transaction, so the listing is read until it shows them.
    private fun awaitNames(expected: List<String>) {
        // Five-second deadline: once it passes the loop stops and the assertion below reports the
        // last listing read.
        val end = System.currentTimeMillis() + 5_000
        while (names() != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, names())
    }

    @Test
    fun addedItemsAreListedAfterTheLastOneAndCanBeMovedToTheTop() = runBlocking {
        val create = CreateMyChecklistItemUseCaseImpl(repository)
        create.execute(HomeEvent.MyChecklist.Source.Widget, "Buy milk")
        create.execute(HomeEvent.MyChecklist.Source.Widget, "Call Bob")
        awaitNames(listOf("Buy milk", "Call Bob"))

        // Takes the last actionable item, which the listing above shows is the second one added,
        // and moves it to position 0.
        val callBob = repository.findActionableItems().last()
        ReorderChecklistItemUseCaseImpl(repository).execute(callBob.id, 0)
        awaitNames(listOf("Call Bob", "Buy milk"))
    }
}

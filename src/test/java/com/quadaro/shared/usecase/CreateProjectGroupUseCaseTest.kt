/*
 * Runs CreateProjectGroupUseCaseImpl against a real DBFlow database that each test opens in
 * startDatabase and deletes in closeDatabase. The test seeds one group order, then calls the use
 * case with a blank name and a padded name. It polls the DashboardOrder table until a second group
 * order exists and drains the transaction executor before asserting. Every call goes through
 * onMainLooper, which runs it on IO while the test thread keeps the main looper moving.
 */
package com.quadaro.shared.usecase

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder.DashboardOrderType
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.repository.DashboardOrderRepositoryImpl
import com.quadaro.shared.repository.ProjectGroupRepositoryImpl
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** A new project group is saved with its name and placed on the dashboard after the other groups. */
@RunWith(RobolectricTestRunner::class)
class CreateProjectGroupUseCaseTest {

    @Before
    fun startDatabase() {
        // As Meistertask.initDatabase does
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
        // reset deletes the database so the next test starts from empty tables; destroy lets
        // FlowManager.init run again.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Selects only dashboard orders of the project group type, so both the poll and the final
     * lookup ignore other dashboard items.
     */
    private fun groupOrders() = SQLite.select().from(DashboardOrder::class.java)
        .where(DashboardOrder_Table.itemType_.eq(DashboardOrderType.ProjectGroup.value)).queryList()

    @Test
    fun aNamedGroupFollowsTheOtherGroupsAndABlankNameMakesNone() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // One existing group at sequence 30000 gives the new group something to follow; the new
        // order is then expected at 45000.
        assertTrue(DashboardOrder().apply { remoteId = 1L; itemId = 1L; itemType = DashboardOrderType.ProjectGroup.value; sequence = 30000.0 }.save(db))
        val useCase = CreateProjectGroupUseCaseImpl(ProjectGroupRepositoryImpl(), DashboardOrderRepositoryImpl())

        onMainLooper { useCase("   ") }
        onMainLooper { useCase("  Team  ") }
        // Two group orders means the seed plus the one for Team; the looper is pumped so that
        // posted callbacks can finish.
        while (groupOrders().size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // The queued transactions end before the database closes
        FlowManager.getDatabase(AppDatabase::class.java).transactionExecutor.submit {}.get()
        // Runs any callbacks that the drained transactions posted.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if the blank name had also made a group.
        val group = SQLite.select().from(ProjectGroup::class.java).queryList().single()
        assertEquals("Team", group.name)
        // Matching itemId to the group's remoteId skips the seed row, whose itemId is 1.
        val order = groupOrders().single { it.itemId == group.remoteId }
        assertEquals(45000.0, order.sequence, 0.0)
    }

    /** Async queries answer on the main thread: wait for them while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // The 5 ms sleep keeps the poll from spinning; once the block has completed, await returns
        // its value or rethrows its failure.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}

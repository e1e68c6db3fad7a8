/*
 * Adds a nullable INTEGER startOfWeek column to Person. After DBFlow has applied the alteration,
 * it resets the sync problem counter with the application context that FlowManager holds.
 */
package app.db.migration

import com.quadaro.shared.model.Person
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class PersonStartOfWeekColumn(table: Class<Person>) : AlterTableMigration<Person>(table) {

    override fun onPostMigrate() {
        // The superclass hook runs first, so the reset happens only after DBFlow's own
        // post-migration work.
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "startOfWeek")
    }
}

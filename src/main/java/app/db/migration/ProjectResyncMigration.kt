/*
 * Sets updatedAt to 0.0 on every Project row, since the update has no where clause. After DBFlow
 * finishes the migration, the sync problem counter is reset with the context FlowManager holds.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectResyncMigration : BaseMigration() {

    override fun onPostMigrate() {
        // The superclass hook runs before the counter reset, keeping DBFlow's own post-migration
        // work first.
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun migrate(database: DatabaseWrapper) {
        SQLite.update(Project::class.java)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(database)
    }
}

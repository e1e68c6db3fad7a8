/*
 * Zeroes updatedAt on each Project row, because no where clause limits the update. Once migration
 * completes, the superclass hook runs and the sync problem counter is reset with the application
 * context from FlowManager.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectUpdatedAtMigration2 : BaseMigration() {

    override fun onPostMigrate() {
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun migrate(database: DatabaseWrapper) {
        SQLite.update(Project::class.java)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(database)
    }
}

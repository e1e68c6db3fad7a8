/*
 * Resets updatedAt to 0.0 for all projects in a single unfiltered update. Afterwards,
 * onPostMigrate calls the superclass and then clears the sync problem counter through
 * SyncProblemCounter with FlowManager's context.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectSyncMigration2 : BaseMigration() {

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

/*
 * Adds creatorName and creatorId columns to Project and zeroes the updatedAt of every project.
 * Once DBFlow finishes the migration, the sync problem counter is reset.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectCreatorMigration : BaseMigration() {

    override fun onPostMigrate() {
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("ALTER TABLE Project ADD COLUMN \"creatorName\" TEXT ;")
        // SQLite only accepts a NOT NULL column on an existing table when it has a default, so
        // every existing project gets -1.
        database.execSQL("ALTER TABLE Project ADD COLUMN \"creatorId\" INTEGER NOT NULL DEFAULT -1;")

        // The update has no where clause, so each Project row gets updatedAt 0.0.
        SQLite.update(Project::class.java)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(database)
    }
}

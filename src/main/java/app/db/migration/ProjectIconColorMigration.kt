/*
 * Adds an icon column (NOT NULL, default -1) and a nullable TEXT color column to ProjectImage.
 * Then it sets updatedAt to 0.0 on every Project row; ProjectImage rows are left as they are.
 * After DBFlow completes, onPostMigrate resets the sync problem counter through
 * SyncProblemCounter.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectIconColorMigration : BaseMigration() {

    override fun onPostMigrate() {
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("ALTER TABLE ProjectImage ADD COLUMN \"icon\" INTEGER NOT NULL DEFAULT -1;")
        database.execSQL("ALTER TABLE ProjectImage ADD COLUMN \"color\" TEXT;")

        SQLite.update(Project::class.java)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(database)
    }
}

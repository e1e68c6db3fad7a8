package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectSyncResetMigration : BaseMigration() {

    /**
     * Only fully synced projects change; every ProjectRight row is deleted regardless of its
     * project.
     */
    override fun migrate(database: DatabaseWrapper) {
        // Reset sync status of all synced projects
        database.execSQL("UPDATE Project\nSET syncInProgress_ = 0, isFullySynced_ = 0\nWHERE isFullySynced_ = 1")

        // Reset all Project Rights
        database.execSQL("DELETE FROM ProjectRight")
    }
}

/*
 * Adds a nullable projectId to LocalChange and two Project columns, lastChangeId and
 * isFullySynced_. Both Project columns are NOT NULL with default 0, so every existing project
 * starts at 0.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectLastChangeMigration : BaseMigration() {
    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("ALTER TABLE LocalChange ADD COLUMN \"projectId\" INTEGER;")
        database.execSQL("ALTER TABLE Project ADD COLUMN \"lastChangeId\" INTEGER NOT NULL DEFAULT 0;")
        database.execSQL("ALTER TABLE Project ADD COLUMN \"isFullySynced_\" INTEGER NOT NULL DEFAULT 0;")
    }
}

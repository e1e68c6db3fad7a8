/*
 * Adds childTasksCount (NOT NULL, default 0) and a nullable TEXT parentTaskTitle to
 * MyElveNexModel. Exceptions are only logged, so if the first statement fails, the second is
 * skipped and nothing is rethrown.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import logging.Logger

class TaskChildTasksMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        try {
            database.execSQL("ALTER TABLE MyElveNexModel ADD COLUMN \"childTasksCount\" INTEGER NOT NULL DEFAULT 0;")
            database.execSQL("ALTER TABLE MyElveNexModel ADD COLUMN \"parentTaskTitle\" TEXT;")
        } catch (e: Exception) {
            Logger.log("Exception while migrating DB to Version 67: $e")
        }
    }
}

/*
 * Adds targetStatus, targetProjectToken and position to TaskRelationship; position is NOT NULL
 * with default 0, and the others are nullable. All three statements share one try, so a failure
 * skips any later ones, and the exception is logged and reported rather than rethrown.
 */
package app.db.migration

import com.quadaro.meisterkit.utils.ErrorReporter
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import logging.Logger

class TaskRelationshipMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        try {
            database.execSQL("ALTER TABLE TaskRelationship ADD COLUMN \"targetStatus\" INTEGER;")
            database.execSQL("ALTER TABLE TaskRelationship ADD COLUMN \"targetProjectToken\" TEXT;")
            database.execSQL("ALTER TABLE TaskRelationship ADD COLUMN \"position\" INTEGER NOT NULL DEFAULT 0;")
        } catch (e: Exception) {
            Logger.e("Exception while migrating DB to Version 69", e)
            ErrorReporter.report(e)
        }
    }
}

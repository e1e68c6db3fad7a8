/*
 * Adds isRestricted to Project as NOT NULL with default 0. Any exception, for example when the
 * column already exists, is logged and passed to ErrorReporter instead of being rethrown.
 */
package app.db.migration

import com.quadaro.meisterkit.utils.ErrorReporter
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import logging.Logger

class ProjectRestrictedMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        try {
            database.execSQL("ALTER TABLE Project ADD COLUMN \"isRestricted\" INTEGER NOT NULL DEFAULT 0;")
        } catch (e: Exception) {
            Logger.e("Exception while migrating DB to Version 72", e)
            ErrorReporter.report(e)
        }
    }
}

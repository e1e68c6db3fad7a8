/*
 * Adds an INTEGER type column to Task and a taskType column to MyElveNexModel. Both are NOT NULL
 * and default to the id of TaskType.Regular. Failures are only logged, so if the first ALTER
 * fails, the second is skipped.
 */
package app.db.migration

import com.quadaro.shared.model.task.TaskType
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import logging.Logger

class TaskTypeMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        try {
            val defaultType = TaskType.Regular.id()
            database.execSQL("ALTER TABLE Task ADD COLUMN \"type\" INTEGER NOT NULL DEFAULT ${defaultType};")
            database.execSQL("ALTER TABLE MyElveNexModel ADD COLUMN \"taskType\" INTEGER NOT NULL DEFAULT ${defaultType};")
        } catch (e: Exception) {
            Logger.log("Exception while migrating DB to Version 66: $e")
        }
    }
}

package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Deletes every row from Vote and then from Activity while keeping both table schemas.
 */
class VoteActivityClearMigration : BaseMigration() {
    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("DELETE FROM `Vote`")
        database.execSQL("DELETE FROM `Activity`")
    }
}

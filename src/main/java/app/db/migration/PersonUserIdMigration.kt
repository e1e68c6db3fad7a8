/*
 * Adds userId to Person with raw SQL. The default of -1 is required, because SQLite rejects a NOT
 * NULL column without one.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class PersonUserIdMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("ALTER TABLE Person ADD COLUMN \"userId\" INTEGER NOT NULL DEFAULT -1;")
    }
}

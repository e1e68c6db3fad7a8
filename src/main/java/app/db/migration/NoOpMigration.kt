/*
 * The migrate body is empty, so applying this migration touches neither tables nor rows.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class NoOpMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // No-Op
    }
}

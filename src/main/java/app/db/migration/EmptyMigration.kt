/*
 * A migration whose migrate step does nothing, so applying it leaves schema and data unchanged.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class EmptyMigration : BaseMigration() {
    override fun migrate(database: DatabaseWrapper) {
        /* no-op */
    }
}

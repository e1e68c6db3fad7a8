/*
 * Adds a nullable TEXT column inviteText to ProjectRight with raw SQL; existing rights hold NULL.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectRightInviteTextMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("ALTER TABLE ProjectRight ADD COLUMN \"inviteText\" TEXT;")
    }
}

/*
 * Deletes every Preference row whose name is exactly dashboard_random_image. If there is no such
 * row, nothing changes, and all other preferences stay as they are.
 */
package app.db.migration

import com.quadaro.shared.model.Preference
import com.quadaro.shared.model.Preference_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class DashboardRandomImageMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        SQLite.delete()
            .from(Preference::class.java)
            .where(Preference_Table.name.eq("dashboard_random_image"))
            .execute(database)
    }

}

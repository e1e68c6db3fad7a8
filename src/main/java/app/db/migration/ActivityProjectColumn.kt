/*
 * Adds a nullable INTEGER column forProject to the Activity table through DBFlow's alter-table
 * step; existing rows hold NULL.
 */
package app.db.migration

import com.quadaro.shared.model.Activity
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ActivityProjectColumn(table: Class<Activity>) : AlterTableMigration<Activity>(table) {

    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "forProject")
    }
}

/*
 * Adds nullable INTEGER columns shareMode_ and teamId to Project in one DBFlow alter step;
 * existing rows hold NULL in both.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectColumns(table: Class<Project>) : AlterTableMigration<Project>(table) {

    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "shareMode_")
        addColumn(SQLiteType.INTEGER, "teamId")
    }
}

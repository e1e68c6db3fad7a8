/*
 * Adds two nullable TEXT columns, mailToken and token, to Project through DBFlow's alter-table
 * step; existing rows hold NULL.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectTokenColumns(table: Class<Project>) : AlterTableMigration<Project>(table) {

    override fun onPreMigrate() {
        addColumn(SQLiteType.TEXT, "mailToken")
        addColumn(SQLiteType.TEXT, "token")
    }
}

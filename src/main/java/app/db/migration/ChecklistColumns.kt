/*
 * Adds two nullable columns to the Checklist table through DBFlow's alter-table step, name as TEXT
 * and sequence as INTEGER; existing rows hold NULL in both.
 */
package app.db.migration

import com.quadaro.shared.model.Checklist
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ChecklistColumns(table: Class<Checklist>) : AlterTableMigration<Checklist>(table) {

    override fun onPreMigrate() {
        addColumn(SQLiteType.TEXT, "name")
        addColumn(SQLiteType.INTEGER, "sequence")
    }
}

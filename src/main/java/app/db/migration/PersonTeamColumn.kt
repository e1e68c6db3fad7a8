/*
 * Adds a nullable INTEGER teamId column to Person through DBFlow's alter-table migration; existing
 * rows read NULL.
 */
package app.db.migration

import com.quadaro.shared.model.Person
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class PersonTeamColumn(table: Class<Person>) : AlterTableMigration<Person>(table) {

    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "teamId")
    }
}

/*
 * Adds a TEXT column displayName to the Person table, through the ALTER TABLE statement that
 * AlterTableMigration builds from onPreMigrate.
 */
package app.db.migration;

import com.quadaro.shared.model.Person;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class PersonMigration extends AlterTableMigration<Person> {

    public PersonMigration(final Class<Person> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "displayName");
    }
}

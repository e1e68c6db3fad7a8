/*
 * Adds a REAL column personId to the Preference table, queued in onPreMigrate for
 * AlterTableMigration to execute.
 */
package app.db.migration;

import com.quadaro.shared.model.Preference;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class PreferenceMigration extends AlterTableMigration<Preference> {
    public PreferenceMigration(final Class<Preference> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, "personId");
    }
}

/*
 * Adds a TEXT column notes to the Project table; SQLite rejects the ALTER if the column already
 * exists.
 */
package app.db.migration;

import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectNotesMigration extends AlterTableMigration<Project> {
    public ProjectNotesMigration(final Class<Project> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "notes");
    }
}

/*
 * Adds an INTEGER column sequence to the Project table, through the ALTER TABLE ADD COLUMN that
 * AlterTableMigration issues.
 */
package app.db.migration;

import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectSequenceMigration extends AlterTableMigration<Project> {
    public ProjectSequenceMigration(final Class<Project> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "sequence");
    }
}

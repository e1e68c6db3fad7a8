/*
 * Adds an INTEGER column named syncInProgress_, trailing underscore included, to the Project table
 * via AlterTableMigration.
 */
package app.db.migration;

import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectSyncInProgressMigration extends AlterTableMigration<Project> {
    public ProjectSyncInProgressMigration(final Class<Project> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "syncInProgress_");
    }
}

/*
 * Adds a REAL column projectID_remoteId to the ProjectBackground table, declared as a foreign key
 * referencing remoteId in the project table.
 */
package app.db.migration;

import com.quadaro.shared.model.ProjectBackground;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectBackgroundMigration extends AlterTableMigration<ProjectBackground> {
    public ProjectBackgroundMigration(final Class<ProjectBackground> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addForeignKeyColumn(SQLiteType.REAL, "projectID_remoteId", "project(remoteId)");
    }
}

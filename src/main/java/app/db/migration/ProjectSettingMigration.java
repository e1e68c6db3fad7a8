/*
 * Adds a REAL column projectID_remoteId to the ProjectSetting table, declared as a foreign key to
 * remoteId in the project table.
 */
package app.db.migration;

import com.quadaro.shared.model.ProjectSetting;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectSettingMigration extends AlterTableMigration<ProjectSetting> {
    public ProjectSettingMigration(final Class<ProjectSetting> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addForeignKeyColumn(SQLiteType.REAL, "projectID_remoteId",  "project(remoteId)");
    }
}

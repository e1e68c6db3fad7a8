/*
 * Adds a REAL column roleID_remoteId to the ProjectRight table, as a foreign key referencing
 * remoteId in the role table.
 */
package app.db.migration;

import com.quadaro.shared.model.ProjectRight;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ProjectRightMigration extends AlterTableMigration<ProjectRight> {
    public ProjectRightMigration(final Class<ProjectRight> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addForeignKeyColumn(SQLiteType.REAL, "roleID_remoteId", "role(remoteId)");
    }
}

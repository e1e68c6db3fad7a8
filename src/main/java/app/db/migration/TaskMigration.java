/*
 * Adds two REAL columns, hotness then trend, to the Task table via AlterTableMigration.
 */
package app.db.migration;

import com.quadaro.shared.model.Task;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class TaskMigration extends AlterTableMigration<Task> {

    public TaskMigration(final Class<Task> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, "hotness");
        addColumn(SQLiteType.REAL, "trend");
    }
}

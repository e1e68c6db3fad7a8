/*
 * Adds INTEGER columns voteCount and votedByUser to the Activity table, queued in onPreMigrate for
 * AlterTableMigration to run as ALTER TABLE ADD COLUMN.
 */
package app.db.migration;

import com.quadaro.shared.model.Activity;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ActivityVoteMigration extends AlterTableMigration<Activity> {
    public ActivityVoteMigration(final Class<Activity> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "voteCount");
        addColumn(SQLiteType.INTEGER, "votedByUser");
    }
}

/*
 * Adds a TEXT column authorDisplayName to the UserNotification table, through the ALTER TABLE ADD
 * COLUMN that AlterTableMigration queues.
 */
package app.db.migration;

import com.quadaro.shared.model.UserNotification;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class UserNotificationMigration extends AlterTableMigration<UserNotification> {
    public UserNotificationMigration(final Class<UserNotification> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "authorDisplayName");
    }
}

/*
 * Adds a REAL column eventId to the Comment table; SQLite rejects the statement if that column
 * already exists.
 */
package app.db.migration;

import com.quadaro.shared.model.Comment;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CommentEventIdMigration extends AlterTableMigration<Comment> {
    public CommentEventIdMigration(final Class<Comment> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, "eventId");
    }
}

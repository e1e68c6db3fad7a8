/*
 * Adds INTEGER columns votedByUser and voteCount to the Comment table, queued in onPreMigrate
 * before AlterTableMigration's migrate step runs them.
 */
package app.db.migration;

import com.quadaro.shared.model.Comment;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CommentVoteMigration extends AlterTableMigration<Comment> {
    public CommentVoteMigration(final Class<Comment> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "votedByUser");
        addColumn(SQLiteType.INTEGER, "voteCount");
    }
}

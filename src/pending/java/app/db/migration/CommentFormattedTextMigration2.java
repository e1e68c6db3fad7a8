package app.db.migration;

import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;

import database.DatabaseWrapper;
import dbmigration.BaseMigration;
import query.SQLite;

/**
 * This migration clears the formattedText of all comments
 */
public class CommentFormattedTextMigration2 extends BaseMigration {

    @Override
    public void migrate(final DatabaseWrapper db) {
        // There is no where clause, so every Comment row loses its formattedText.
        SQLite.update(Comment.class).set(Comment_Table.formattedText.eq(null)).execute(db);
    }

}

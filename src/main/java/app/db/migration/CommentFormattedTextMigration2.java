/*
 * Runs one UPDATE with no WHERE clause over the Comment table, so every row's formattedText
 * becomes NULL and its other columns are untouched.
 */
package app.db.migration;

import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * This migration clears the formattedText of all comments
 */
public class CommentFormattedTextMigration2 extends BaseMigration {

    @Override
    public void migrate(final DatabaseWrapper db) {
        // The cast picks the String overload of eq for the null value.
        SQLite.update(Comment.class).set(Comment_Table.formattedText.eq((String) null)).execute(db);
    }

}

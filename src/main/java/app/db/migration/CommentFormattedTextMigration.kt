/*
 * Sets formattedText to NULL on every Comment whose stored text contains the tag <group_id>,
 * leaving other rows and columns unchanged.
 */
package app.db.migration

import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Comment_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class CommentFormattedTextMigration : BaseMigration() {
    override fun migrate(database: DatabaseWrapper) {
        // The cast selects the String-typed eq overload, so the column is bound to SQL NULL.
        SQLite.update(Comment::class.java)
            .set(Comment_Table.formattedText.eq(null as String?))
            .where(Comment_Table.formattedText.like("%<group_id>%"))
            .execute(database)
    }
}

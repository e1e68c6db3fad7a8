/*
 * Rebuilds the Comment table so that taskID_remoteId gets a cascading foreign key to Task, since
 * SQLite cannot attach a constraint to an existing table. A Comment2 copy is created, all eight
 * columns are copied across, the old table is dropped and the copy is renamed.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class CommentTableMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("CREATE TABLE Comment2 (remoteId INTEGER PRIMARY KEY, createdAt REAL, updatedAt REAL, internalID INTEGER, text TEXT, formattedText TEXT, taskID_remoteId INTEGER, personID_remoteId INTEGER, FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)")
        database.execSQL("INSERT INTO Comment2 (remoteId, createdAt, updatedAt, internalID, text, formattedText, taskID_remoteId, personID_remoteId)  SELECT remoteId, createdAt, updatedAt, internalID, text, formattedText, taskID_remoteId, personID_remoteId FROM Comment")
        database.execSQL("DROP TABLE Comment")
        database.execSQL("ALTER TABLE Comment2 RENAME TO Comment")
    }
}

/*
 * Rebuilds the Attachment table so that taskID_remoteId gets a foreign key to Task with cascading
 * delete and update, which SQLite cannot add to an existing table. Attachment2 is created, the old
 * table is dropped and the copy is renamed into place, and the steps must run in that order.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class AttachmentTableMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("CREATE TABLE Attachment2 (remoteId INTEGER PRIMARY KEY, createdAt REAL, updatedAt REAL, internalID INTEGER, name TEXT, size INTEGER, source INTEGER, contentType TEXT, thumbURLString TEXT, urlString TEXT, mediumURL TEXT, largeURL TEXT, localFilePath TEXT, personID_remoteId INTEGER, taskID_remoteId INTEGER, FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)")
        // All fifteen columns are listed in the same order on both sides, so each value lands in
        // its same-named column and keeps its remoteId.
        database.execSQL("INSERT INTO Attachment2 (remoteId, createdAt, updatedAt, internalID, name, size, source, contentType, thumbURLString, urlString, mediumURL, largeURL, localFilePath, personID_remoteId, taskID_remoteId)  SELECT remoteId, createdAt, updatedAt, internalID, name, size, source, contentType, thumbURLString, urlString, mediumURL, largeURL, localFilePath, personID_remoteId, taskID_remoteId FROM Attachment")
        database.execSQL("DROP TABLE Attachment")
        database.execSQL("ALTER TABLE Attachment2 RENAME TO Attachment")
    }
}

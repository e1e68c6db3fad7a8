/*
 * Rebuilds WorkInterval so that taskID_remoteId gets a cascading foreign key to Task.
 * WorkInterval2 is created, all eight columns are copied, the old table is dropped and the copy is
 * renamed. personID_remoteId stays a plain integer with no key.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class WorkIntervalTableMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        database.execSQL("CREATE TABLE WorkInterval2 (remoteId INTEGER PRIMARY KEY, createdAt REAL, updatedAt REAL, internalID INTEGER, startedAt REAL, finishedAt REAL, personID_remoteId INTEGER, taskID_remoteId INTEGER, FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)")
        database.execSQL("INSERT INTO WorkInterval2 (remoteId, createdAt, updatedAt, internalID, startedAt, finishedAt, personID_remoteId, taskID_remoteId)  SELECT remoteId, createdAt, updatedAt, internalID, startedAt, finishedAt, personID_remoteId, taskID_remoteId FROM WorkInterval")
        database.execSQL("DROP TABLE WorkInterval")
        database.execSQL("ALTER TABLE WorkInterval2 RENAME TO WorkInterval")
    }
}

/*
 * Rebuilds ProjectRight with cascading foreign keys to Person, Project and Role, which SQLite
 * cannot attach to an existing table. ProjectRightTemp is created, all seven columns are copied
 * across, the old table is dropped and the copy is renamed in its place.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectRightRebuildMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // SQLite compares column names case-insensitively, so the key written on personId_remoteId
        // applies to the personID_remoteId column.
        database.execSQL("CREATE TABLE ProjectRightTemp (remoteId INTEGER PRIMARY KEY, createdAt REAL, updatedAt REAL, internalID INTEGER, personID_remoteId INTEGER, projectID_remoteId INTEGER, roleID_remoteId INTEGER, FOREIGN KEY(personId_remoteId) REFERENCES Person(remoteId) ON DELETE CASCADE ON UPDATE CASCADE, FOREIGN KEY(projectID_remoteId) REFERENCES Project(remoteId) ON DELETE CASCADE ON UPDATE CASCADE, FOREIGN KEY(roleID_remoteId) REFERENCES Role(remoteId) ON DELETE CASCADE ON UPDATE CASCADE);")
        database.execSQL("INSERT INTO ProjectRightTemp (remoteId, createdAt, updatedAt, internalID, personID_remoteId, projectID_remoteId, roleID_remoteId )  SELECT remoteId, createdAt, updatedAt, internalID, personID_remoteId, projectID_remoteId, roleID_remoteId FROM ProjectRight")
        database.execSQL("DROP TABLE ProjectRight;")
        database.execSQL("ALTER TABLE ProjectRightTemp RENAME TO ProjectRight;")
    }
}

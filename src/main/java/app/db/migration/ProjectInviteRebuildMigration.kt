/*
 * Recreates ProjectInvite from nothing: the old table and all its rows are dropped, and an empty
 * table with eight columns keyed on remoteId is created. No data is carried over.
 */
package app.db.migration

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectInviteRebuildMigration : BaseMigration() {

    override fun migrate(database: DatabaseWrapper) {
        // The table must already exist, because DROP TABLE without IF EXISTS raises an error
        // otherwise.
        database.execSQL("DROP TABLE `ProjectInvite`;")
        database.execSQL(
            "CREATE TABLE `ProjectInvite`(\n" +
                "    `remoteId` INTEGER,\n" +
                "    `inviterPersonId` INTEGER,\n" +
                "    `email` TEXT,\n" +
                "    `projectId` INTEGER, \n" +
                "    `roleId` INTEGER,\n" +
                "    `createdAt` REAL,\n" +
                "    `updatedAt` REAL,\n" +
                "    `internalID` INTEGER, \n" +
                "    PRIMARY KEY(`remoteId`)\n" +
                ")"
        )
    }
}

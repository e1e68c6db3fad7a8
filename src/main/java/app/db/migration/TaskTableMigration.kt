/*
 * Rebuilds the Task table so that sectionID_remoteId gets a cascading foreign key to Section,
 * which SQLite cannot add in place. Task2 is created, the rows are copied, Task is dropped and
 * Task2 is renamed to Task. Then every project's updatedAt is set to 0.0, and after DBFlow
 * finishes, onPostMigrate resets the sync problem counter.
 */
package app.db.migration

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class TaskTableMigration : BaseMigration() {

    override fun onPostMigrate() {
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun migrate(database: DatabaseWrapper) {
        // assigneeID_remoteId is kept as a plain integer with no foreign key, so only the section
        // link cascades.
        database.execSQL("CREATE TABLE Task2 (remoteId INTEGER PRIMARY KEY, createdAt REAL, updatedAt REAL, internalID INTEGER, sequence REAL, name TEXT, token TEXT, notes TEXT, dueDate REAL, commentCount INTEGER, attachmentsCount INTEGER, numberOfCompletedChecklistItems INTEGER, numberOfTotalItems INTEGER, hotness REAL, trend REAL, status INTEGER, statusChangeById INTEGER, statusUpdatedAt REAL, sectionID_remoteId INTEGER, assigneeID_remoteId INTEGER, FOREIGN KEY(sectionID_remoteId) REFERENCES Section(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)")
        // Both lists name the same twenty columns in the same order, so each value lands in its
        // same-named column and keeps its remoteId.
        database.execSQL("INSERT INTO Task2 (remoteId, createdAt, updatedAt, internalID, sequence, name, token, notes, dueDate, commentCount, attachmentsCount, numberOfCompletedChecklistItems, numberOfTotalItems, hotness, trend, status, statusChangeById, statusUpdatedAt, sectionID_remoteId, assigneeID_remoteId)  SELECT remoteId, createdAt, updatedAt, internalID, sequence, name, token, notes, dueDate, commentCount, attachmentsCount, numberOfCompletedChecklistItems, numberOfTotalItems, hotness, trend, status, statusChangeById, statusUpdatedAt, sectionID_remoteId, assigneeID_remoteId FROM Task")
        database.execSQL("DROP TABLE Task")
        database.execSQL("ALTER TABLE Task2 RENAME TO Task")

        SQLite.update(Project::class.java)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(database)
    }
}

/*
 * Sets updatedAt to 0.0 on every Project row. Once the migration has run, it clears the sync
 * problem counter through SyncProblemCounter, using the context FlowManager holds.
 */
package app.db.migration;

import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.quadaro.shared.util.sync.SyncProblemCounter;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Migration that resets updatedAt to 0 for Project
 */
public class ProjectUpdatedAtMigration extends BaseMigration {

    @Override
    public void migrate(final DatabaseWrapper db) {
        // The update has no WHERE clause, so no row keeps its old value.
        SQLite.update(Project.class)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(db);
    }

    @Override
    public void onPostMigrate() {
        // The base post-migration work runs before the counter reset.
        super.onPostMigrate();
        // reset the sync problem counter
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext());
    }
}

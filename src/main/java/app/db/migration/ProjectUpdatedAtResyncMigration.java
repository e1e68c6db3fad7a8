/*
 * Zeroes updatedAt on all Project rows in migrate, then resets the sync problem counter in
 * onPostMigrate, using the context from FlowManager.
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
 * Resets updatedAt to 0 for all Projects
 */
public class ProjectUpdatedAtResyncMigration extends BaseMigration {

    @Override
    public void migrate(final DatabaseWrapper db) {
        // A single unfiltered UPDATE that writes the REAL value 0.0 into every row.
        SQLite.update(Project.class)
            .set(Project_Table.updatedAt.eq(0.0))
            .execute(db);
    }

    @Override
    public void onPostMigrate() {
        // Calls the base hook first, then resets the counter.
        super.onPostMigrate();
        // reset the sync problem counter
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext());
    }
}

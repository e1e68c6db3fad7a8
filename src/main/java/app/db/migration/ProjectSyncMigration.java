package app.db.migration;

import com.quadaro.shared.util.sync.SyncProblemCounter;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

/**
 * Migration that only resets the sync problem counter after migrating
 */
public class ProjectSyncMigration extends BaseMigration {

    /**
     * Changes no tables; the migration exists only to run the counter reset in onPostMigrate.
     */
    @Override
    public void migrate(final DatabaseWrapper db) {
    }

    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
        // reset the sync problem counter
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext());
    }
}

/*
 * Adds a nullable INTEGER templateId column to ProjectImage. Once DBFlow has applied it,
 * onPostMigrate calls the superclass first and then resets the sync problem counter using
 * FlowManager's context.
 */
package app.db.migration

import com.quadaro.shared.model.ProjectImage
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.quadaro.shared.util.sync.SyncProblemCounter
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectImageTemplateColumn(table: Class<ProjectImage>) : AlterTableMigration<ProjectImage>(table) {

    override fun onPostMigrate() {
        super.onPostMigrate()
        SyncProblemCounter.resetSyncProblems(FlowManager.getContext())
    }

    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "templateId")
    }
}

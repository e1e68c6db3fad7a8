/*
 * Adds a TEXT column notes to the Section table, queued in onPreMigrate and executed by
 * AlterTableMigration as ALTER TABLE ADD COLUMN.
 */
package app.db.migration;

import com.quadaro.shared.model.Section;
import com.raizlabs.android.dbflow.sql.SQLiteType;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class SectionNotesMigration extends AlterTableMigration<Section> {
    public SectionNotesMigration(final Class<Section> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "notes");
    }
}

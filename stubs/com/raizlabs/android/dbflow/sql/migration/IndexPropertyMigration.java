// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Creates (or drops) an index. */
public abstract class IndexPropertyMigration extends BaseMigration {

    public abstract IndexProperty getIndexProperty();

    public boolean shouldCreate() {
        return true;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        if (shouldCreate()) {
            getIndexProperty().createIfNotExists(database);
        } else {
            getIndexProperty().drop(database);
        }
    }
}

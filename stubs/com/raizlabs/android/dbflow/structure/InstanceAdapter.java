// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** A RetrievalAdapter that can also make new model instances. */
public abstract class InstanceAdapter<T> extends RetrievalAdapter<T> {

    protected InstanceAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract T newInstance();

    /** A new model filled from the cursor's current row. */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** Reads rows of one table (or query) into models. */
public abstract class RetrievalAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ListModelLoader<T> listModelLoader;

    protected RetrievalAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /**
     * Always builds a plain ListModelLoader for the model class, unlike DBFlow, which can instead
     * use a list loader set for the table in the database's config.
     */
    public ListModelLoader<T> getListModelLoader() {
        if (listModelLoader == null) {
            listModelLoader = new ListModelLoader<>(getModelClass());
        }
        return listModelLoader;
    }

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper databaseWrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public boolean exists(T model) {
        return exists(model, FlowManager.getWritableDatabaseForTable(getModelClass()));
    }

    public void load(T model) {
        load(model, FlowManager.getWritableDatabaseForTable(getModelClass()));
    }

    /** Reloads the model's fields from its stored row, found by its primary key. */
    public void load(T model, DatabaseWrapper databaseWrapper) {
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model))
                .query(databaseWrapper);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    loadFromCursor(cursor, model);
                }
            } finally {
                cursor.close();
            }
        }
    }
}

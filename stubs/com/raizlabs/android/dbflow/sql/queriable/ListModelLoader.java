// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Runs raw SQL and loads every row into a model through the class's adapter. */
public class ListModelLoader<T> {
    private final Class<T> modelClass;

    public ListModelLoader(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return FlowManager.getDatabaseForTable(modelClass);
    }

    public List<T> load(String query) {
        return load(getDatabaseDefinition().getWritableDatabase(), query);
    }

    public List<T> load(DatabaseWrapper databaseWrapper, String query) {
        return load(databaseWrapper.rawQuery(query, null));
    }

    public List<T> load(FlowCursor cursor) {
        List<T> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(modelClass);
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

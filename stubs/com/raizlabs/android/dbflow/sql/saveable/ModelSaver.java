// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.saveable;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Stores models through their adapter's statements and tells the notifier what changed. */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    protected DatabaseWrapper getWritableDatabase() {
        return FlowManager.getWritableDatabaseForTable(modelAdapter.getModelClass());
    }

    public boolean save(T model) {
        return save(model, getWritableDatabase());
    }

    /** Updates the row when it exists, else inserts it. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        boolean exists = modelAdapter.exists(model, wrapper);
        if (exists) {
            exists = updateRow(model, wrapper);
        }
        if (!exists) {
            exists = insertRow(model, wrapper) > Model.INVALID_ROW_ID;
        }
        if (exists) {
            notify(model, BaseModel.Action.SAVE);
        }
        return exists;
    }

    public long insert(T model) {
        return insert(model, getWritableDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        long id = insertRow(model, wrapper);
        if (id > Model.INVALID_ROW_ID) {
            notify(model, BaseModel.Action.INSERT);
        }
        return id;
    }

    public boolean update(T model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        boolean updated = updateRow(model, wrapper);
        if (updated) {
            notify(model, BaseModel.Action.UPDATE);
        }
        return updated;
    }

    public boolean delete(T model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        boolean deleted;
        String deleteQuery = modelAdapter.getDeleteStatementQuery();
        if (deleteQuery != null) {
            DatabaseStatement statement = wrapper.compileStatement(deleteQuery);
            try {
                modelAdapter.bindToDeleteStatement(statement, model);
                deleted = statement.executeUpdateDelete() != 0;
            } finally {
                statement.close();
            }
        } else {
            deleted = com.raizlabs.android.dbflow.sql.language.SQLite.delete(modelAdapter.getModelClass())
                    .where(modelAdapter.getPrimaryConditionClause(model)).executeUpdateDelete(wrapper) != 0;
        }
        // After a delete this stub leaves the model's auto-increment key as it was, unlike
        // DBFlow's ModelSaver.delete, which always calls updateAutoIncrement(model, 0) and so
        // resets the key whether or not a row was removed.
        if (deleted) {
            notify(model, BaseModel.Action.DELETE);
        }
        return deleted;
    }

    /** Inserts without notifying; returns the new row id, or -1 when nothing was inserted. */
    protected long insertRow(T model, DatabaseWrapper wrapper) {
        // Nothing here saves the model's foreign-key children before binding, unlike DBFlow, whose
        // insert and update first call the adapter's saveForeignKeys.
        DatabaseStatement statement = modelAdapter.getInsertStatement(wrapper);
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > Model.INVALID_ROW_ID) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    protected boolean updateRow(T model, DatabaseWrapper wrapper) {
        String updateQuery = modelAdapter.getUpdateStatementQuery();
        if (updateQuery != null) {
            DatabaseStatement statement = wrapper.compileStatement(updateQuery);
            try {
                modelAdapter.bindToUpdateStatement(statement, model);
                return statement.executeUpdateDelete() != 0;
            } finally {
                statement.close();
            }
        }
        ContentValues values = new ContentValues();
        modelAdapter.bindToContentValues(values, model);
        return wrapper.updateWithOnConflict(modelAdapter.getTableName(), values,
                modelAdapter.getPrimaryConditionClause(model).getQuery(), null,
                modelAdapter.getUpdateOnConflictAction().sqliteConstant()) != 0;
    }

    protected void notify(T model, BaseModel.Action action) {
        FlowManager.getModelNotifierForTable(modelAdapter.getModelClass()).notifyModelChanged(model, modelAdapter, action);
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Saver for tables with an AUTOINCREMENT key: a model without a key is inserted without it (the
 * database picks one and it is written back); a model with a key is inserted with it.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    protected long insertRow(T model, DatabaseWrapper wrapper) {
        if (!getModelAdapter().hasAutoIncrement(model)) {
            return super.insertRow(model, wrapper);
        }
        DatabaseStatement statement = getModelAdapter().getCompiledStatement(wrapper);
        try {
            getModelAdapter().bindToStatement(statement, model);
            long id = statement.executeInsert();
            if (id > Model.INVALID_ROW_ID) {
                getModelAdapter().updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import android.database.sqlite.SQLiteDoneException;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier;
import com.raizlabs.android.dbflow.sql.queriable.Queriable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** Runs a built statement against the table's database. */
public abstract class BaseQueriable<T> implements Queriable {
    private final Class<T> table;

    protected BaseQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public abstract BaseModel.Action getPrimaryAction();

    protected DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private boolean isSelect() {
        return getQuery().trim().toUpperCase(java.util.Locale.ROOT).startsWith("SELECT");
    }

    /** True when the query itself already counts rows (SELECT COUNT(*) ...). */
    boolean isCountQuery() {
        return getQuery().trim().toUpperCase(java.util.Locale.ROOT).startsWith("SELECT COUNT(");
    }

    @Override
    public FlowCursor query() {
        return query(database());
    }

    @Override
    public FlowCursor query(DatabaseWrapper databaseWrapper) {
        if (isSelect()) {
            return databaseWrapper.rawQuery(getQuery(), null);
        }
        databaseWrapper.execSQL(getQuery());
        notifyTableChanged();
        return null;
    }

    @Override
    public DatabaseStatement compileStatement() {
        return compileStatement(database());
    }

    @Override
    public DatabaseStatement compileStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getQuery());
    }

    @Override
    public long count() {
        return count(database());
    }

    /** The number of rows the query gives. */
    @Override
    public long count(DatabaseWrapper databaseWrapper) {
        if (isCountQuery()) {
            return longValue(databaseWrapper);
        }
        // A query that does not already start with SELECT COUNT( is wrapped so that it counts its
        // own rows; for example, SELECT * FROM t over 3 rows gives 3. In DBFlow, count is the same
        // as longValue, which would return the first column of the first row instead.
        return simpleLong(databaseWrapper, "SELECT COUNT(*) FROM (" + getQuery() + ")");
    }

    @Override
    public long longValue() {
        return longValue(database());
    }

    /** The first column of the first row as a number (0 without rows). */
    @Override
    public long longValue(DatabaseWrapper databaseWrapper) {
        return simpleLong(databaseWrapper, getQuery());
    }

    private static long simpleLong(DatabaseWrapper databaseWrapper, String query) {
        DatabaseStatement statement = databaseWrapper.compileStatement(query);
        try {
            return statement.simpleQueryForLong();
        } catch (SQLiteDoneException noRows) {
            return 0;
        } finally {
            statement.close();
        }
    }

    @Override
    public boolean hasData() {
        return hasData(database());
    }

    @Override
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return count(databaseWrapper) > 0;
    }

    @Override
    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    @Override
    public long executeUpdateDelete(DatabaseWrapper databaseWrapper) {
        DatabaseStatement statement = databaseWrapper.compileStatement(getQuery());
        try {
            long affected = statement.executeUpdateDelete();
            if (affected > 0) {
                notifyTableChanged();
            }
            return affected;
        } finally {
            statement.close();
        }
    }

    @Override
    public long executeInsert() {
        return executeInsert(database());
    }

    @Override
    public long executeInsert(DatabaseWrapper databaseWrapper) {
        DatabaseStatement statement = databaseWrapper.compileStatement(getQuery());
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    @Override
    public void execute() {
        execute(database());
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (isSelect()) {
            FlowCursor cursor = query(databaseWrapper);
            if (cursor != null) {
                cursor.close();
            }
        } else {
            executeUpdateDelete(databaseWrapper);
        }
    }

    private void notifyTableChanged() {
        BaseModel.Action action = getPrimaryAction();
        if (action == BaseModel.Action.DELETE || action == BaseModel.Action.UPDATE) {
            FlowManager.getModelNotifierForTable(table).notifyTableChanged(table, action);
        }
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** A query given as raw SQL, loading rows into models of the given class. */
public class StringQuery<T> extends BaseModelQueriable<T> {
    private final String query;
    private String[] args;

    public StringQuery(Class<T> table, String sql) {
        super(table);
        this.query = sql;
    }

    public StringQuery<T> setSelectionArgs(String[] args) {
        this.args = args;
        return this;
    }

    @Override
    protected FlowCursor rawCursor(DatabaseWrapper wrapper) {
        return wrapper.rawQuery(query, args);
    }

    @Override
    public FlowCursor query(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.rawQuery(query, args);
    }

    @Override
    public String getQuery() {
        return query;
    }
}

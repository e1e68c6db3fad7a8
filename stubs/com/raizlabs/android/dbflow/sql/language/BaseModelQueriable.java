// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A query whose rows load into models through the table's (or a query model's) adapter. */
public abstract class BaseModelQueriable<T> extends BaseQueriable<T> implements ModelQueriable<T> {

    protected BaseModelQueriable(Class<T> table) {
        super(table);
    }

    @Override
    public BaseModel.Action getPrimaryAction() {
        return BaseModel.Action.CHANGE;
    }

    protected FlowCursor rawCursor(DatabaseWrapper wrapper) {
        return wrapper.rawQuery(getQuery(), null);
    }

    static <Q> List<Q> loadList(FlowCursor cursor, Class<Q> modelClass) {
        List<Q> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            // Rows are loaded fresh through the adapter on every call. The library's loaders use
            // the model cache for tables that enable caching, and this stub never consults that
            // cache.
            InstanceAdapter<Q> adapter = FlowManager.getInstanceAdapter(modelClass);
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static <Q> Q loadSingle(FlowCursor cursor, Class<Q> modelClass) {
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return FlowManager.getInstanceAdapter(modelClass).loadFromCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<T> queryList() {
        return queryList(database());
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        return loadList(rawCursor(wrapper), getTable());
    }

    @Override
    public T querySingle() {
        return querySingle(database());
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        return loadSingle(rawCursor(wrapper), getTable());
    }

    @Override
    public <Q> List<Q> queryCustomList(Class<Q> queryModelClass) {
        return loadList(rawCursor(database()), queryModelClass);
    }

    @Override
    public <Q> Q queryCustomSingle(Class<Q> queryModelClass) {
        return loadSingle(rawCursor(database()), queryModelClass);
    }

    @Override
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}

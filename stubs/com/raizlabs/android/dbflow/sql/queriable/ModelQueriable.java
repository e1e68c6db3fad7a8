// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/** A query whose rows load into models of its table. */
public interface ModelQueriable<T> extends Queriable {
    Class<T> getTable();

    List<T> queryList();

    List<T> queryList(DatabaseWrapper wrapper);

    T querySingle();

    T querySingle(DatabaseWrapper wrapper);

    <Q> List<Q> queryCustomList(Class<Q> queryModelClass);

    <Q> Q queryCustomSingle(Class<Q> queryModelClass);

    AsyncQuery<T> async();
}

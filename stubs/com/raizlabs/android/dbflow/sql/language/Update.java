// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

/** UPDATE [OR action] table. */
public class Update<T> implements Query {
    private final Class<T> table;
    private ConflictAction conflictAction = ConflictAction.NONE;

    public Update(Class<T> table) {
        this.table = table;
    }

    public Update<T> conflictAction(ConflictAction conflictAction) {
        this.conflictAction = conflictAction;
        return this;
    }

    public Update<T> or(ConflictAction conflictAction) {
        return conflictAction(conflictAction);
    }

    public Set<T> set(SQLOperator... conditions) {
        return new Set<>(this, table).conditions(conditions);
    }

    public Class<T> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return "UPDATE " + conflictAction.sql() + FlowManager.getTableName(table);
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** The SET part of an UPDATE. */
public class Set<T> extends BaseQueriable<T> implements WhereBase<T> {
    private final Update<T> update;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause().setAllCommaSeparated(true);

    Set(Update<T> update, Class<T> table) {
        super(table);
        this.update = update;
    }

    public Set<T> conditions(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    public String getQuery() {
        return update.getQuery() + " SET " + operatorGroup.getQuery();
    }

    @Override
    public BaseModel.Action getPrimaryAction() {
        return BaseModel.Action.UPDATE;
    }
}

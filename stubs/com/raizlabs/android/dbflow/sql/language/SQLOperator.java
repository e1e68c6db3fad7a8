// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** One part of a WHERE/ON/SET clause. */
public interface SQLOperator {
    void appendConditionToQuery(QueryBuilder queryBuilder);

    String columnName();

    String operation();

    Object value();
}

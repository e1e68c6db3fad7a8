// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A raw condition; each "?" is replaced by the next argument as it is (not escaped: unsafe). */
public class UnSafeStringOperator implements SQLOperator, Query {
    private final String conditionString;

    public UnSafeStringOperator(String selection, String[] selectionArgs) {
        String condition = selection;
        if (condition != null && selectionArgs != null) {
            for (String arg : selectionArgs) {
                int index = condition.indexOf('?');
                if (index < 0) {
                    break;
                }
                condition = condition.substring(0, index) + arg + condition.substring(index + 1);
            }
        }
        this.conditionString = condition;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(conditionString);
    }

    @Override
    public String columnName() {
        return "";
    }

    @Override
    public String operation() {
        return "";
    }

    @Override
    public Object value() {
        return "";
    }

    @Override
    public String getQuery() {
        return conditionString;
    }
}

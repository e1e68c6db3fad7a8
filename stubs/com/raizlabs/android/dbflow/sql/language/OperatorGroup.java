// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Conditions joined by AND/OR (or commas, for SET); nested groups are put in parentheses. */
public class OperatorGroup implements SQLOperator, Query, Iterable<SQLOperator> {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private boolean useParenthesis = true;
    private boolean allCommaSeparated;

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        return new OperatorGroup().andAll(condition);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup().setUseParenthesis(false);
    }

    public static OperatorGroup nonGroupingClause(SQLOperator... condition) {
        return nonGroupingClause().andAll(condition);
    }

    protected OperatorGroup() {
    }

    public OperatorGroup setAllCommaSeparated(boolean allCommaSeparated) {
        this.allCommaSeparated = allCommaSeparated;
        return this;
    }

    public OperatorGroup setUseParenthesis(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
        return this;
    }

    private OperatorGroup operator(String separator, SQLOperator sqlOperator) {
        if (sqlOperator != null) {
            conditions.add(sqlOperator);
            separators.add(separator);
        }
        return this;
    }

    public OperatorGroup or(SQLOperator sqlOperator) {
        return operator("OR", sqlOperator);
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        return operator("AND", sqlOperator);
    }

    public OperatorGroup andAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            and(operator);
        }
        return this;
    }

    public OperatorGroup andAll(java.util.Collection<? extends SQLOperator> sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            and(operator);
        }
        return this;
    }

    public OperatorGroup orAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            or(operator);
        }
        return this;
    }

    public OperatorGroup orAll(java.util.Collection<? extends SQLOperator> sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            or(operator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    public List<SQLOperator> getConditions() {
        return conditions;
    }

    @Override
    public Iterator<SQLOperator> iterator() {
        return conditions.iterator();
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                builder.append(allCommaSeparated ? "," : " " + separators.get(i) + " ");
            }
            SQLOperator condition = conditions.get(i);
            condition.appendConditionToQuery(builder);
        }
        return builder.getQuery();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        if (conditions.isEmpty()) {
            return;
        }
        if (useParenthesis) {
            queryBuilder.append("(").append(getQuery()).append(")");
        } else {
            queryBuilder.append(getQuery());
        }
    }

    @Override
    public String columnName() {
        return null;
    }

    @Override
    public String operation() {
        return "";
    }

    @Override
    public Object value() {
        return this;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

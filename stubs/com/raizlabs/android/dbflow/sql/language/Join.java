// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/** A JOIN of another table onto a FROM. */
public class Join<TModel, TFromModel> implements Query {

    public enum JoinType {
        LEFT_OUTER("LEFT OUTER"), INNER("INNER"), CROSS("CROSS"), NATURAL("NATURAL");

        private final String sql;

        JoinType(String sql) {
            this.sql = sql;
        }
    }

    private final From<TFromModel> from;
    private final Class<TModel> table;
    private final JoinType type;
    private String alias;
    private OperatorGroup onGroup;
    private final List<IProperty> using = new ArrayList<>();

    public Join(From<TFromModel> from, Class<TModel> table, JoinType joinType) {
        this.from = from;
        this.table = table;
        this.type = joinType;
    }

    public Join<TModel, TFromModel> as(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * DBFlow's Join throws an IllegalArgumentException when on or using is called on a NATURAL
     * join. This stub keeps the clause for any join type, and getQuery then writes it.
     */
    public From<TFromModel> on(SQLOperator... onConditions) {
        onGroup = OperatorGroup.nonGroupingClause().andAll(onConditions);
        return from;
    }

    public From<TFromModel> using(IProperty... columns) {
        for (IProperty column : columns) {
            using.add(column);
        }
        return from;
    }

    /** Ends a join that takes no ON or USING clause (a cross or natural join). */
    public From<TFromModel> end() {
        return from;
    }

    public Class<TModel> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder(type.sql).append(" JOIN ").append(FlowManager.getTableName(table));
        if (alias != null) {
            builder.append(" AS ").append(QueryBuilder.quoteIfNeeded(alias));
        }
        if (onGroup != null && onGroup.size() > 0) {
            builder.append(" ON ").append(onGroup.getQuery());
        } else if (!using.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (IProperty column : using) {
                names.add(column.getNameAlias().name());
            }
            builder.append(" USING (").append(QueryBuilder.join(",", names)).append(")");
        }
        return builder.getQuery();
    }
}

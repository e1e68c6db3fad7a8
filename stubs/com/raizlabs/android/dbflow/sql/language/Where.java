// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** WHERE, GROUP BY, HAVING, ORDER BY, LIMIT and OFFSET of a query. */
public class Where<T> extends BaseModelQueriable<T> {
    private final WhereBase<T> whereBase;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();
    private final List<NameAlias> groupByList = new ArrayList<>();
    private final OperatorGroup havingGroup = OperatorGroup.nonGroupingClause();
    private final List<OrderBy> orderByList = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    public Where(WhereBase<T> whereBase, SQLOperator... conditions) {
        super(whereBase.getTable());
        this.whereBase = whereBase;
        operatorGroup.andAll(conditions);
    }

    public Where<T> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<T> andAll(Collection<? extends SQLOperator> conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<T> orAll(Collection<? extends SQLOperator> conditions) {
        operatorGroup.orAll(conditions);
        return this;
    }

    public Where<T> groupBy(NameAlias... columns) {
        for (NameAlias column : columns) {
            groupByList.add(column);
        }
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property.getNameAlias());
        }
        return this;
    }

    public Where<T> having(SQLOperator... conditions) {
        havingGroup.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(NameAlias nameAlias, boolean ascending) {
        orderByList.add(new OrderBy(nameAlias, ascending));
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(property.getNameAlias(), ascending);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderByList.add(orderBy);
        return this;
    }

    public Where<T> orderByAll(List<OrderBy> orderBies) {
        if (orderBies != null) {
            orderByList.addAll(orderBies);
        }
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public WhereBase<T> getWhereBase() {
        return whereBase;
    }

    @Override
    boolean isCountQuery() {
        return whereBase instanceof From && ((From<T>) whereBase).isCountQuery() && groupByList.isEmpty();
    }

    @Override
    public BaseModel.Action getPrimaryAction() {
        return whereBase.getPrimaryAction();
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder(whereBase.getQuery().trim());
        if (operatorGroup.size() > 0) {
            builder.append(" WHERE ").append(operatorGroup.getQuery());
        }
        if (!groupByList.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (NameAlias alias : groupByList) {
                names.add(alias.getFullName());
            }
            builder.append(" GROUP BY ").append(QueryBuilder.join(",", names));
        }
        if (havingGroup.size() > 0) {
            builder.append(" HAVING ").append(havingGroup.getQuery());
        }
        if (!orderByList.isEmpty()) {
            builder.append(" ORDER BY ").append(QueryBuilder.join(",", orderByList));
        }
        // Setting only offset(5) gives "LIMIT -1 OFFSET 5" in this stub, because a LIMIT is
        // written whenever either value is set; SQLite reads a negative limit as no limit. DBFlow
        // writes LIMIT only when limit was set and OFFSET only when offset was set, so the same
        // call there gives "OFFSET 5" with no LIMIT.
        if (limit > -1 || offset > -1) {
            builder.append(" LIMIT ").append(limit);
        }
        if (offset > -1) {
            builder.append(" OFFSET ").append(offset);
        }
        return builder.getQuery();
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SELECT [DISTINCT] columns (all columns when none are given). */
public class Select implements Query {
    private final List<IProperty> properties = new ArrayList<>();
    private boolean distinct;

    public Select(IProperty... properties) {
        this.properties.addAll(Arrays.asList(properties));
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    /** True for SELECT COUNT(...), whose single value is a row count. */
    boolean isCount() {
        return properties.size() == 1 && properties.get(0).getQuery().startsWith("COUNT(");
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder("SELECT ");
        if (distinct) {
            builder.append("DISTINCT ");
        }
        if (properties.isEmpty()) {
            builder.append("*");
        } else {
            builder.append(QueryBuilder.join(",", properties));
        }
        return builder.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

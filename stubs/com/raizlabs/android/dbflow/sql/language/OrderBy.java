// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** One ORDER BY term. */
public class OrderBy implements Query {
    private final NameAlias column;
    private final String orderByString;
    private boolean isAscending = true;
    private Collate collation;

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.getNameAlias(), null);
    }

    public static OrderBy fromNameAlias(NameAlias nameAlias) {
        return new OrderBy(nameAlias, null);
    }

    public static OrderBy fromString(String orderByString) {
        return new OrderBy(null, orderByString);
    }

    OrderBy(NameAlias column, String orderByString) {
        this.column = column;
        this.orderByString = orderByString;
    }

    OrderBy(NameAlias column, boolean isAscending) {
        this(column, null);
        this.isAscending = isAscending;
    }

    public OrderBy ascending() {
        isAscending = true;
        return this;
    }

    public OrderBy descending() {
        isAscending = false;
        return this;
    }

    public OrderBy collate(Collate collate) {
        this.collation = collate;
        return this;
    }

    @Override
    public String getQuery() {
        if (orderByString != null) {
            return orderByString;
        }
        String name = column.getAliasNameRaw() != null ? column.getAliasName() : column.getFullName();
        StringBuilder sb = new StringBuilder(name);
        if (collation != null && collation != Collate.NONE) {
            sb.append(" COLLATE ").append(collation.name());
        }
        sb.append(isAscending ? " ASC" : " DESC");
        return sb.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A column or table name with an optional table prefix, keyword and alias, quoted as needed. */
public class NameAlias implements Query {
    private final String name;
    private final String aliasName;
    private final String tableName;
    private final String keyword;
    private final boolean addIdentifier;

    private NameAlias(Builder builder) {
        this.name = builder.shouldStripIdentifier ? QueryBuilder.stripQuotes(builder.name) : builder.name;
        this.aliasName = builder.aliasName == null ? null : QueryBuilder.stripQuotes(builder.aliasName);
        this.tableName = builder.tableName == null ? null : QueryBuilder.stripQuotes(builder.tableName);
        this.keyword = builder.keyword;
        this.addIdentifier = builder.shouldAddIdentifierToName;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static Builder rawBuilder(String name) {
        return new Builder(name).shouldAddIdentifierToName(false);
    }

    public static Builder tableNameBuilder(String tableName) {
        return new Builder("").withTable(tableName);
    }

    public static NameAlias of(String name) {
        return builder(name).build();
    }

    public static NameAlias of(String name, String aliasName) {
        return builder(name).as(aliasName).build();
    }

    /** Joins names with an operation, e.g. joinNames("+", a, b) gives "a + b". */
    public static NameAlias joinNames(String operation, String... names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                sb.append(' ').append(operation).append(' ');
            }
            sb.append(names[i]);
        }
        return rawBuilder(sb.toString()).build();
    }

    public String name() {
        return addIdentifier ? QueryBuilder.quoteIfNeeded(name) : name;
    }

    public String getName() {
        return name;
    }

    public String nameRaw() {
        return name;
    }

    public String getAliasName() {
        return aliasName == null ? null : QueryBuilder.quoteIfNeeded(aliasName);
    }

    public String getAliasNameRaw() {
        return aliasName;
    }

    public String tableName() {
        return tableName == null ? null : QueryBuilder.quoteIfNeeded(tableName);
    }

    public String keyword() {
        return keyword;
    }

    /** The name as a cursor reads it back: the alias if any, else the plain name. */
    public String getNameAsKey() {
        return aliasName != null ? aliasName : name;
    }

    /** Table prefix and name, without keyword or alias: the form a condition uses. */
    public String getFullName() {
        // Here only null counts as a missing table, keyword or alias, in this method, getNameAsKey
        // and getFullQuery. DBFlow's NameAlias tests these with StringUtils.isNotNullOrEmpty, so
        // it also leaves out an empty value.
        return (tableName != null ? tableName() + "." : "") + name();
    }

    /** Keyword, full name and alias: the form a column list uses. */
    public String getFullQuery() {
        String query = (keyword != null ? keyword + " " : "") + getFullName();
        if (aliasName != null) {
            query += " AS " + getAliasName();
        }
        return query;
    }

    @Override
    public String getQuery() {
        return getFullQuery();
    }

    @Override
    public String toString() {
        return getFullQuery();
    }

    public Builder newBuilder() {
        Builder builder = new Builder(name);
        builder.aliasName = aliasName;
        builder.tableName = tableName;
        builder.keyword = keyword;
        builder.shouldAddIdentifierToName = addIdentifier;
        return builder;
    }

    public static class Builder {
        private final String name;
        private String aliasName;
        private String tableName;
        private String keyword;
        private boolean shouldStripIdentifier = true;
        private boolean shouldAddIdentifierToName = true;

        public Builder(String name) {
            this.name = name;
        }

        public Builder as(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }

        public Builder withTable(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder distinct() {
            return keyword("DISTINCT");
        }

        public Builder shouldStripIdentifier(boolean shouldStripIdentifier) {
            this.shouldStripIdentifier = shouldStripIdentifier;
            return this;
        }

        public Builder shouldAddIdentifierToName(boolean shouldAddIdentifierToName) {
            this.shouldAddIdentifierToName = shouldAddIdentifierToName;
            return this;
        }

        public NameAlias build() {
            return new NameAlias(this);
        }
    }
}

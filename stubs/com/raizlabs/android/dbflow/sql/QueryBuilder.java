// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql;

import java.util.List;

/** A StringBuilder for SQL, with the quoting helpers the generated adapters use. */
public class QueryBuilder<QueryClass extends QueryBuilder> implements Query {
    private static final char QUOTE = '`';

    protected final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public QueryBuilder appendSpace() {
        query.append(' ');
        return this;
    }

    public QueryBuilder appendSpaceSeparated(Object object) {
        return appendSpace().append(object).appendSpace();
    }

    public QueryBuilder appendQuoted(String name) {
        return append(quoteIfNeeded(name));
    }

    public QueryBuilder appendQualifier(String name, String value) {
        if (value != null && !value.isEmpty()) {
            if (name != null) {
                append(name);
            }
            appendSpaceSeparated(value);
        }
        return this;
    }

    public QueryBuilder appendSQLiteType(SQLiteType sqLiteType) {
        return append(sqLiteType.name());
    }

    public QueryBuilder appendList(List<?> objects) {
        return append(join(", ", objects));
    }

    public QueryBuilder appendArray(Object... objects) {
        return append(join(", ", java.util.Arrays.asList(objects)));
    }

    public static String join(CharSequence delimiter, Iterable<?> tokens) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object token : tokens) {
            if (!first) {
                sb.append(delimiter);
            }
            first = false;
            sb.append(token instanceof Query ? ((Query) token).getQuery() : String.valueOf(token));
        }
        return sb.toString();
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() >= 2 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }

    /** Puts back quotes around a plain name; "*" and names with dots, spaces or brackets stay as they are. */
    public static String quoteIfNeeded(String name) {
        // DBFlow quotes every name that is neither already quoted nor "*". This stub also leaves
        // names containing dots, spaces or brackets bare, so a.b stays a.b rather than becoming
        // `a`.`b`.
        if (name == null || isQuoted(name) || name.equals("*") || name.contains(".") || name.contains("(")
                || name.contains(" ")) {
            return name;
        }
        return quote(name);
    }

    public static String quote(String name) {
        return QUOTE + name.replace(".", "`.`") + QUOTE;
    }

    public static String stripQuotes(String name) {
        if (isQuoted(name)) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    @Override
    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

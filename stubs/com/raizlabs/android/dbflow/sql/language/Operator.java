// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** A comparison of one column with a value, another column or a subquery. */
public class Operator<T> implements SQLOperator, Query {
    public static class Operation {
        public static final String EQUALS = "=";
        public static final String NOT_EQUALS = "!=";
        public static final String IS_NULL = "IS NULL";
        public static final String IS_NOT_NULL = "IS NOT NULL";
        public static final String LIKE = "LIKE";
        public static final String NOT_LIKE = "NOT LIKE";
        public static final String GLOB = "GLOB";
        public static final String GREATER_THAN = ">";
        public static final String GREATER_THAN_OR_EQUALS = ">=";
        public static final String LESS_THAN = "<";
        public static final String LESS_THAN_OR_EQUALS = "<=";
        public static final String BETWEEN = "BETWEEN";
        public static final String IN = "IN";
        public static final String NOT_IN = "NOT IN";
        public static final String CONCATENATE = "||";
    }

    protected final NameAlias nameAlias;
    protected String operation = "";
    protected Object value;
    protected boolean valueSet;
    private String postArgument;
    private final TypeConverter typeConverter;
    private final boolean convertToDB;

    public static <T> Operator<T> op(NameAlias column) {
        return new Operator<>(column);
    }

    public static <T> Operator<T> op(NameAlias alias, TypeConverter typeConverter, boolean convertToDB) {
        return new Operator<>(alias, typeConverter, convertToDB);
    }

    Operator(NameAlias nameAlias) {
        this(nameAlias, null, false);
    }

    Operator(NameAlias nameAlias, TypeConverter typeConverter, boolean convertToDB) {
        this.nameAlias = nameAlias;
        this.typeConverter = typeConverter;
        this.convertToDB = convertToDB;
    }

    Operator(Operator<?> operator) {
        this.nameAlias = operator.nameAlias;
        this.typeConverter = operator.typeConverter;
        this.convertToDB = operator.convertToDB;
        this.value = operator.value;
        this.valueSet = operator.valueSet;
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.valueSet = true;
        return this;
    }

    public Operator<T> is(T value) {
        return assign(Operation.EQUALS, value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> isNot(T value) {
        return assign(Operation.NOT_EQUALS, value);
    }

    public Operator<T> notEq(T value) {
        return isNot(value);
    }

    public Operator<T> is(IProperty property) {
        return assign(Operation.EQUALS, property);
    }

    public Operator<T> eq(IProperty property) {
        return is(property);
    }

    public Operator<T> isNot(IProperty property) {
        return assign(Operation.NOT_EQUALS, property);
    }

    public Operator<T> notEq(IProperty property) {
        return isNot(property);
    }

    public Operator<T> greaterThan(T value) {
        return assign(Operation.GREATER_THAN, value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return assign(Operation.GREATER_THAN_OR_EQUALS, value);
    }

    public Operator<T> lessThan(T value) {
        return assign(Operation.LESS_THAN, value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return assign(Operation.LESS_THAN_OR_EQUALS, value);
    }

    public Operator<T> greaterThan(IProperty property) {
        return assign(Operation.GREATER_THAN, property);
    }

    public Operator<T> greaterThanOrEq(IProperty property) {
        return assign(Operation.GREATER_THAN_OR_EQUALS, property);
    }

    public Operator<T> lessThan(IProperty property) {
        return assign(Operation.LESS_THAN, property);
    }

    public Operator<T> lessThanOrEq(IProperty property) {
        return assign(Operation.LESS_THAN_OR_EQUALS, property);
    }

    public Operator<T> is(BaseModelQueriable subQuery) {
        return assign(Operation.EQUALS, subQuery);
    }

    public Operator<T> eq(BaseModelQueriable subQuery) {
        return is(subQuery);
    }

    public Operator<T> isNot(BaseModelQueriable subQuery) {
        return assign(Operation.NOT_EQUALS, subQuery);
    }

    public Operator<T> notEq(BaseModelQueriable subQuery) {
        return isNot(subQuery);
    }

    public Operator<T> greaterThan(BaseModelQueriable subQuery) {
        return assign(Operation.GREATER_THAN, subQuery);
    }

    public Operator<T> greaterThanOrEq(BaseModelQueriable subQuery) {
        return assign(Operation.GREATER_THAN_OR_EQUALS, subQuery);
    }

    public Operator<T> lessThan(BaseModelQueriable subQuery) {
        return assign(Operation.LESS_THAN, subQuery);
    }

    public Operator<T> lessThanOrEq(BaseModelQueriable subQuery) {
        return assign(Operation.LESS_THAN_OR_EQUALS, subQuery);
    }

    public Operator<T> in(BaseModelQueriable subQuery) {
        return assign(Operation.IN, subQuery);
    }

    public Operator<T> notIn(BaseModelQueriable subQuery) {
        return assign(Operation.NOT_IN, subQuery);
    }

    public Operator<T> like(String value) {
        return assign(Operation.LIKE, value);
    }

    public Operator<T> notLike(String value) {
        return assign(Operation.NOT_LIKE, value);
    }

    public Operator<T> glob(String value) {
        return assign(Operation.GLOB, value);
    }

    public Operator<T> isNull() {
        return assign(Operation.IS_NULL, null);
    }

    public Operator<T> isNotNull() {
        return assign(Operation.IS_NOT_NULL, null);
    }

    public Operator<T> concatenate(Object value) {
        return assign(Operation.CONCATENATE, value);
    }

    public Operator<T> collate(Collate collate) {
        postArgument = collate == Collate.NONE ? null : "COLLATE " + collate.name();
        return this;
    }

    public Operator<T> collate(String collation) {
        postArgument = "COLLATE " + collation;
        return this;
    }

    public Between<T> between(T value) {
        return new Between<>(this, value);
    }

    @SafeVarargs
    public final In<T> in(T firstArgument, T... arguments) {
        return new In<>(this, firstArgument, true, arguments);
    }

    @SafeVarargs
    public final In<T> notIn(T firstArgument, T... arguments) {
        return new In<>(this, firstArgument, false, arguments);
    }

    public In<T> in(Collection<T> values) {
        return new In<>(this, values, true);
    }

    public In<T> notIn(Collection<T> values) {
        return new In<>(this, values, false);
    }

    /** The value as SQL: converted by the column's TypeConverter first, if it has one. */
    @SuppressWarnings("unchecked")
    protected String convert(Object value) {
        if (typeConverter != null && convertToDB && value != null && !(value instanceof IProperty)
                && !(value instanceof Query)) {
            try {
                value = typeConverter.getDBValue(value);
            } catch (ClassCastException ignored) {
                // already the stored type
            }
        }
        return convertValueToString(value, true);
    }

    public static String convertValueToString(Object value, boolean appendInnerQueryParenthesis) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof IProperty) {
            return ((IProperty) value).getNameAlias().getFullName();
        }
        if (value instanceof NameAlias) {
            return ((NameAlias) value).getFullName();
        }
        if (value instanceof SQLOperator) {
            QueryBuilder builder = new QueryBuilder();
            ((SQLOperator) value).appendConditionToQuery(builder);
            return builder.getQuery();
        }
        if (value instanceof Query) {
            String query = ((Query) value).getQuery();
            return appendInnerQueryParenthesis ? "(" + query.trim() + ")" : query;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return DatabaseUtils.sqlEscapeString(((Enum<?>) value).name());
        }
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder("X'");
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('\'').toString();
        }
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        String op = operation;
        boolean hasValue = valueSet;
        if (value == null && Operation.EQUALS.equals(op)) {
            op = Operation.IS_NULL;
        } else if (value == null && Operation.NOT_EQUALS.equals(op)) {
            op = Operation.IS_NOT_NULL;
        }
        if (Operation.IS_NULL.equals(op) || Operation.IS_NOT_NULL.equals(op)) {
            hasValue = false;
        }
        queryBuilder.append(columnName()).appendSpace().append(op);
        if (hasValue) {
            queryBuilder.appendSpace().append(convert(value));
        }
        if (postArgument != null) {
            queryBuilder.appendSpace().append(postArgument);
        }
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        appendConditionToQuery(builder);
        return builder.getQuery();
    }

    @Override
    public String columnName() {
        return nameAlias.getFullName();
    }

    @Override
    public String operation() {
        return operation;
    }

    @Override
    public Object value() {
        return value;
    }

    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** column BETWEEN a AND b */
    public static class Between<T> extends Operator<T> {
        private T secondValue;

        Between(Operator<T> operator, T value) {
            super(operator);
            this.operation = Operation.BETWEEN;
            this.value = value;
            this.valueSet = true;
        }

        public Between<T> and(T secondValue) {
            this.secondValue = secondValue;
            return this;
        }

        public T secondValue() {
            return secondValue;
        }

        /**
         * DBFlow's Between keeps the source operator's COLLATE argument and writes it after the
         * second value. Here the copy constructor does not copy postArgument, and this method
         * never writes one, so a collation set before or after between() is dropped.
         */
        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(columnName()).append(" BETWEEN ").append(convert(value))
                    .append(" AND ").append(convert(secondValue));
        }
    }

    /** column IN (a, b, ...) */
    public static class In<T> extends Operator<T> {
        private final List<T> inArguments = new ArrayList<>();

        @SafeVarargs
        In(Operator<T> operator, T firstArgument, boolean isIn, T... arguments) {
            super(operator);
            inArguments.add(firstArgument);
            inArguments.addAll(Arrays.asList(arguments));
            this.operation = isIn ? Operation.IN : Operation.NOT_IN;
        }

        In(Operator<T> operator, Collection<T> arguments, boolean isIn) {
            super(operator);
            inArguments.addAll(arguments);
            this.operation = isIn ? Operation.IN : Operation.NOT_IN;
        }

        public In<T> and(T argument) {
            inArguments.add(argument);
            return this;
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            List<String> values = new ArrayList<>();
            for (T argument : inArguments) {
                values.add(convert(argument));
            }
            queryBuilder.append(columnName()).appendSpace().append(operation).append(" (")
                    .append(QueryBuilder.join(",", values)).append(")");
        }
    }
}

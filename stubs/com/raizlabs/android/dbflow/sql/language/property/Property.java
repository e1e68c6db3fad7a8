// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

/** A typed column of a table; its comparison methods build Operators. */
public class Property<T> implements IProperty<Property<T>> {
    public static final Property<String> ALL_PROPERTY =
            new Property<>(null, NameAlias.rawBuilder("*").build());

    protected final Class<?> table;
    protected NameAlias nameAlias;

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    public Property(Class<?> table, String columnName) {
        this(table, columnName == null ? null : NameAlias.builder(columnName).build());
    }

    public Property(Class<?> table, String columnName, String aliasName) {
        this(table, NameAlias.builder(columnName).as(aliasName).build());
    }

    /** A copy of this property over another name; subclasses keep their own kind. */
    protected Property<T> copy(NameAlias nameAlias) {
        return new Property<>(table, nameAlias);
    }

    protected Operator<T> getCondition() {
        return Operator.op(getNameAlias());
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return getNameAlias().getQuery();
    }

    @Override
    public String getCursorKey() {
        return getNameAlias().getQuery();
    }

    public String getDefinition() {
        return getNameAlias().getFullQuery();
    }

    @Override
    public String toString() {
        return getNameAlias().toString();
    }

    @Override
    public Property<T> as(String aliasName) {
        return copy(getNameAlias().newBuilder().as(aliasName).build());
    }

    @Override
    public Property<T> distinct() {
        return copy(getNameAlias().newBuilder().distinct().build());
    }

    @Override
    public Property<T> withTable() {
        return copy(getNameAlias().newBuilder().withTable(FlowManager.getTableName(table)).build());
    }

    @Override
    public Property<T> withTable(NameAlias tableNameAlias) {
        String tableName = tableNameAlias.getAliasNameRaw() != null ? tableNameAlias.getAliasNameRaw()
                : tableNameAlias.getName();
        return copy(getNameAlias().newBuilder().withTable(tableName).build());
    }

    public Property<T> plus(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("+", getNameAlias().getFullName(),
                property.getNameAlias().getFullName()));
    }

    public Property<T> minus(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("-", getNameAlias().getFullName(),
                property.getNameAlias().getFullName()));
    }

    public Property<T> concatenate(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("||", getNameAlias().getFullName(),
                property.getNameAlias().getFullName()));
    }

    public OrderBy asc() {
        return OrderBy.fromProperty(this).ascending();
    }

    public OrderBy desc() {
        return OrderBy.fromProperty(this).descending();
    }

    public Operator<T> is(T value) {
        return getCondition().is(value);
    }

    public Operator<T> eq(T value) {
        return getCondition().eq(value);
    }

    public Operator<T> isNot(T value) {
        return getCondition().isNot(value);
    }

    public Operator<T> notEq(T value) {
        return getCondition().notEq(value);
    }

    public Operator<T> is(IProperty property) {
        return getCondition().is(property);
    }

    public Operator<T> eq(IProperty property) {
        return getCondition().eq(property);
    }

    public Operator<T> isNot(IProperty property) {
        return getCondition().isNot(property);
    }

    public Operator<T> notEq(IProperty property) {
        return getCondition().notEq(property);
    }

    public Operator<T> greaterThan(T value) {
        return getCondition().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return getCondition().greaterThanOrEq(value);
    }

    public Operator<T> lessThan(T value) {
        return getCondition().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return getCondition().lessThanOrEq(value);
    }

    public Operator<T> greaterThan(IProperty property) {
        return getCondition().greaterThan(property);
    }

    public Operator<T> greaterThanOrEq(IProperty property) {
        return getCondition().greaterThanOrEq(property);
    }

    public Operator<T> lessThan(IProperty property) {
        return getCondition().lessThan(property);
    }

    public Operator<T> lessThanOrEq(IProperty property) {
        return getCondition().lessThanOrEq(property);
    }

    public Operator<T> is(BaseModelQueriable subQuery) {
        return getCondition().is(subQuery);
    }

    public Operator<T> eq(BaseModelQueriable subQuery) {
        return getCondition().eq(subQuery);
    }

    public Operator<T> isNot(BaseModelQueriable subQuery) {
        return getCondition().isNot(subQuery);
    }

    public Operator<T> notEq(BaseModelQueriable subQuery) {
        return getCondition().notEq(subQuery);
    }

    public Operator<T> greaterThan(BaseModelQueriable subQuery) {
        return getCondition().greaterThan(subQuery);
    }

    public Operator<T> greaterThanOrEq(BaseModelQueriable subQuery) {
        return getCondition().greaterThanOrEq(subQuery);
    }

    public Operator<T> lessThan(BaseModelQueriable subQuery) {
        return getCondition().lessThan(subQuery);
    }

    public Operator<T> lessThanOrEq(BaseModelQueriable subQuery) {
        return getCondition().lessThanOrEq(subQuery);
    }

    public Operator<T> in(BaseModelQueriable subQuery) {
        return getCondition().in(subQuery);
    }

    public Operator<T> notIn(BaseModelQueriable subQuery) {
        return getCondition().notIn(subQuery);
    }

    public Operator<T> like(String value) {
        return getCondition().like(value);
    }

    public Operator<T> notLike(String value) {
        return getCondition().notLike(value);
    }

    public Operator<T> glob(String value) {
        return getCondition().glob(value);
    }

    public Operator<T> isNull() {
        return getCondition().isNull();
    }

    public Operator<T> isNotNull() {
        return getCondition().isNotNull();
    }

    public Operator<T> concatenate(T value) {
        return getCondition().concatenate(value);
    }

    public Operator<T> collate(Collate collate) {
        return getCondition().collate(collate);
    }

    public Operator.Between<T> between(T value) {
        return getCondition().between(value);
    }

    @SafeVarargs
    public final Operator.In<T> in(T firstValue, T... values) {
        return getCondition().in(firstValue, values);
    }

    @SafeVarargs
    public final Operator.In<T> notIn(T firstValue, T... values) {
        return getCondition().notIn(firstValue, values);
    }

    public Operator.In<T> in(Collection<T> values) {
        return getCondition().in(values);
    }

    public Operator.In<T> notIn(Collection<T> values) {
        return getCondition().notIn(values);
    }
}

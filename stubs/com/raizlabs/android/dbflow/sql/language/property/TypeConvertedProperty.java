// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column whose model type V is stored as T through a TypeConverter; comparisons convert their values. */
public class TypeConvertedProperty<T, V> extends Property<V> {

    /** Looks up the converter (held by the table's adapter) when a condition is built. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, NameAlias nameAlias, boolean convertToDB, TypeConverterGetter getter) {
        super(table, nameAlias);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        this(table, NameAlias.builder(columnName).build(), convertToDB, getter);
    }

    @Override
    protected Property<V> copy(NameAlias nameAlias) {
        return new TypeConvertedProperty<T, V>(table, nameAlias, convertToDB, getter);
    }

    @Override
    protected Operator<V> getCondition() {
        return Operator.op(getNameAlias(), getter.getTypeConverter(table), convertToDB);
    }

    /** The same column, compared by its stored type. */
    public Property<T> invertProperty() {
        return new Property<>(table, nameAlias);
    }
}

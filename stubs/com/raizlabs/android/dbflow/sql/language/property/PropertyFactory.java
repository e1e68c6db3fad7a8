// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static Property<Object> from(NameAlias nameAlias) {
        return new Property<>(null, nameAlias);
    }

    public static <T> Property<T> from(Class<?> table, String columnName) {
        return new Property<>(table, columnName);
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Integer> from(int value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Long> from(long value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Double> from(double value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Float> from(float value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Short> from(short value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }

    /** A literal value used as a column, e.g. from(1).lessThanOrEq(subQuery). */
    public static Property<Character> from(char value) {
        return new Property<>(null, NameAlias.rawBuilder(String.valueOf(value)).build());
    }
}

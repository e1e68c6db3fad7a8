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
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A column (or expression) of a table that a query selects or compares. */
public interface IProperty<P extends IProperty> extends Query {
    P as(String aliasName);

    P distinct();

    P withTable();

    P withTable(NameAlias tableNameAlias);

    NameAlias getNameAlias();

    String getCursorKey();

    Class<?> getTable();
}

// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** What a Where clause follows: a FROM (of a SELECT or DELETE) or a SET. */
public interface WhereBase<T> extends Query {
    Class<T> getTable();

    BaseModel.Action getPrimaryAction();
}

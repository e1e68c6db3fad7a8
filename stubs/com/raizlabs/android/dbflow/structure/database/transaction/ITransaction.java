// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Work to run inside a database transaction. */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}

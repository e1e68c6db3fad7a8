// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.sql;

/** Anything that renders to a piece of SQL. */
public interface Query {
    String getQuery();
}
